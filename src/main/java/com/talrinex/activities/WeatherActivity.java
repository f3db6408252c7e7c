package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.adapter.SpinnerArrayAdapter;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import com.talrinex.adapter.TextAdvisesAdapter;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.Constants;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.NumberChangeCallback;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.data.WeeklyWeatherData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.speech.Speech;
import com.talrinex.utilities.DateUtils;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.DividerItemDecoration;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherActivity extends AppCompatActivity implements InitInterface {
    /**
     * These view references are filled by init through findViewById on activity_weather_main; they
     * are null before init runs, so no listener or render method may be called earlier.
     */
    ImageView imgBack, ivSpeaker, ivWhatAppShare, ivCamera;
    ImageView ivWeatherAlert, imgPlaySuzav, imgPlaySalah, ivLaxanPlay;
    ImageView ivWeatherIcon, ivWeatherIcon1, bannerImage, ivWeatherExp, ivWeatherWarning;
    AppCompatTextView tvWeatherAlert, tvAlertTag, tvWeatherLocation, tvExpTime, tvWeatherExpText, tvWeatherWarningTxt;
    AppCompatTextView tvWeatherWind, tvWeatherHumidity, tvRewardPoint, tvUserLocationChange, tvUploadPhotoReward, tvLocationPermission;
    LinearLayout llLocationView, relJalBharav, linearADVISE, linearLAXAN, linearSUZAV, relSuzav, relLaxan, llLocationChangeBG, llWarningDetail;
    ProgressBar pbLaxan, pbSuzav, pbSalah;
    RecyclerView rvSuzav, rvLaxan, rvGeneralAdvise, rcvWeather, rcvCrop;
    /**
     * Static reference to the most recently created instance, set first thing in onCreate; many
     * calls use it as the Context for adapters, dialogs, intents and the Geocoder instead of this.
     */
    static WeatherActivity homeActivity;
    RoundedImageView imgAdvisoryImg;
    RelativeLayout relAdvise, rlPhotoUploadView, rlLocationPermisionView;
    /**
     * Shown around updateSettings and getProfile; each of their response, error and failure paths
     * hides it again.
     */
    ProgressBarDialog progressBarDialog;
    MaterialCardView cardHealthStatus, cardShareView;
    LinearLayout llWeatherDetail, llCropMainView, llWeatherOtherDetail, llAddCropView, llWeatherMainView, llLocationP;
    LinearLayout llNoDataAvailable, llNoCropAvailable, llNoLocationAvailable;
    ShimmerFrameLayout shimmerFrameLayout;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Filled only by showLocationConfirmDialog from the bottom sheet layout, so they stay null
     * until the sheet has been built once; getLocationData and the Places result in
     * onActivityResult write into them.
     */
    AppCompatTextView txtAddress, tvLocationText, txtUplaod;
    AppCompatTextView tvTodayWeatherDate, tvAddCropText, tvTodayWeatherMinMax;
    AppCompatTextView tvShareWhatapp;
    /**
     * Play services location client, created in onCreate; getCurrentLocation reads the last fix
     * from it or asks it for one fresh fix.
     */
    FusedLocationProviderClient fusedLocationClient;
    /**
     * elapsedRealtime of the last accepted tap on either photo upload view;
     * Functions.doubleTapCheck compares against it and the handler returns early on a repeat tap.
     */
    long mLastLongClick = 0;
    /**
     * Coordinates of the latest GPS fix or Places pick, 0 until one arrives; updateSettings and
     * updateUserLocation send them by string concatenation, so with no fix the server receives
     * "0.0".
     */
    double latitude = 0, longitude = 0;
    FrameLayout frameLayout;
    /**
     * warningType is "0" until an alert is read, then "2" for a key ending in warning and "1" for
     * one ending in alert; SelectCropAdapter picks yellow for "2" and red otherwise. image_path is
     * the prefix from the weather response and advisory_image the part appended to it for sharing
     * and for Glide. newState and newCity hold the location being chosen in the sheet, while
     * state, city, area, pincode and country are written by the geocoding and Places paths;
     * country starts as "India" until a geocoder result replaces it.
     */
    String warningType = "0", image_path = "", address = "", city = "", state = "", area = "", country = "India", pincode = "", newState = "", newCity = "", advisory_image = "";
    /**
     * Spinner containers and spinners from the bottom sheet, reassigned every time
     * showLocationConfirmDialog builds a new sheet.
     */
    RelativeLayout rlCitySpinner, rlStateSpinner;
    Spinner spinState, spinCity;
    /**
     * Problem category passed on to PostQuestionActivity; every caller in this class passes "1".
     */
    String problem_related = "1";
    /**
     * mCurrentPhotoPath holds the path of the last camera or gallery image and keeps it across
     * later results; alertName is the display_name of the current weather alert, placed ahead of
     * the share text.
     */
    String mCurrentPhotoPath = "", alertName = "";
    /**
     * Local database used for screen and audio click tracking through
     * Functions.setUserScreenTrackEvent.
     */
    AppDatabase appDatabase;
    /**
     * Parsed state and city table, reloaded by init; every name lookup scans it in list order and
     * hands back its input, or a fallback, when it is empty.
     */
    ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();
    ChangeNumberDialog changeNumberDialog;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * masterCropList is null until init loads it; userCropData is rebuilt by setSelectedCropList,
     * and setWeeklyWeatherData and setWeatherDetails read a non-empty list as the user having
     * crops.
     */
    List<MasterCropData> masterCropList, userCropData = new ArrayList<>();
    /**
     * The "TalriNex" preferences file; it carries the cached weather JSON, the saved alert key
     * list, the saved advisory and the share texts between methods.
     */
    SharedPreferences sharedPreferences;

    NumberChangeCallback numberChangeCallback;
    /**
     * Adapter for the crop tabs, replaced each time setSelectedCropList finds crops.
     */
    SelectCropAdapter selectCropAdapter;
    /**
     * Receives each non-empty image path from onActivityResult, one entry per result that produced
     * one.
     */
    ArrayList<String> imagesPath = new ArrayList<>();

    /**
     * Request code for the runtime location permission asked in checkLocation and matched in
     * onRequestPermissionsResult.
     */
    final int LOCATION_REQUEST_CODE = 100;
    /**
     * Fifth forecast date for which a refetch was last triggered; setWeeklyWeatherData compares
     * against it so a server that keeps returning the same expired forecast causes one extra
     * request, not an endless chain of them.
     */
    String staleForecastDate = "";

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleManager.setLocale before the activity uses it, so
        // strings and layouts resolve in the app's chosen language; this hook runs before
        // onCreate.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_main);
        // Must precede Functions.setAudioFeature below and every later use of homeActivity, which
        // would otherwise still point at an older instance or be null.
        homeActivity = this;
        progressBarDialog = new ProgressBarDialog(this);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // Obtained before setUserScreenTrackEvent on the next lines, which writes through it.
        appDatabase = AppDatabase.getDatabase(this);
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        // The visit is recorded in the local database and in Firebase once per creation; onResume
        // does not repeat these calls.
        Functions.setUserScreenTrackEvent(appDatabase, "WEATHER_ADVISORY_SCREEN_VISIT", "0");
        Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_SCREEN_TRACK", "WEATHER_ADVISORY_SCREEN_VISIT", "", "");
        Functions.setAudioFeature(homeActivity, "weather_advisory");
        Functions.setFirebaseUserEventTrack("WEATHER_ADVISORY_SCREEN_VISIT");
        Functions.logScreenView(WeatherActivity.this, "WEATHER_ADVISORY_SCREEN_VISIT", "WEATHER_ADVISORY_SCREEN_VISIT");
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // init finds every view, so it has to come before setListener, which attaches click
        // handlers to those views, and before setSwipeRefresh; init also renders the cached
        // forecast and starts a network refresh.
        init();
        setListener();
        setSwipeRefresh();

        // The GPS prompt opens only when no state is saved or the saved state is "other" in any
        // letter case; a user with a real saved state is not asked on entry.
        if (TextUtils.isEmpty(TalriNex.getSelectedState()) || TalriNex.getSelectedState().equalsIgnoreCase("other")) {
            checkAndPromptEnableGPS();
        }
    }

    /**
     * Pull to refresh reruns both the forecast fetch and the profile crop fetch; getWeeklyWeather
     * turns the spinner off itself.
     */
    void setSwipeRefresh() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getWeeklyWeather();
                    getProfileCrop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs init again, so returning from crop selection or the question screen
        // rebuilds the crop tabs from preferences and refetches the forecast; on first launch init
        // therefore runs twice, once from onCreate and once here.
        init();
    }

    @Override
    public void init() {
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        // Cleared before the views exist; setSelectedCropList rebuilds it further down.
        userCropData = new ArrayList<>();
        stateCityDataModels = Functions.parseStateCityListData(homeActivity, sharedPreferences);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        ivSpeaker = (ImageView) findViewById(R.id.ivSpeaker);
        ivWhatAppShare = (ImageView) findViewById(R.id.ivWhatAppShare);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tvUploadPhotoReward = (AppCompatTextView) findViewById(R.id.tvUploadPhotoReward);
        // The reward label is "+" followed by the value RewardPoints reads from preferences, so a
        // value of 10 shows as "+10".
        tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        tvRewardPoint = (AppCompatTextView) findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));

        llLocationChangeBG = (LinearLayout) findViewById(R.id.llLocationChangeBG);
        llLocationP = (LinearLayout) findViewById(R.id.llLocationP);
        llCropMainView = (LinearLayout) findViewById(R.id.llCropMainView);
        llNoLocationAvailable = (LinearLayout) findViewById(R.id.llNoLocationAvailable);
        rlLocationPermisionView = (RelativeLayout) findViewById(R.id.rlLocationPermisionView);
        // The permission card starts hidden on every init.
        rlLocationPermisionView.setVisibility(View.GONE);
        tvLocationPermission = (AppCompatTextView) findViewById(R.id.tvLocationPermission);

        cardShareView = (MaterialCardView) findViewById(R.id.cardShareView);
        tvShareWhatapp = (AppCompatTextView) findViewById(R.id.tvShareWhatapp);
        cardHealthStatus = (MaterialCardView) findViewById(R.id.cardHealthStatus);
        txtUplaod = (AppCompatTextView) findViewById(R.id.txtUplaod);
        rlPhotoUploadView = (RelativeLayout) findViewById(R.id.rlPhotoUploadView);

        tvExpTime = (AppCompatTextView) findViewById(R.id.tvExpTime);
        // The time label reads "2 " or "24 " followed by the str_ghante_me string, depending on
        // Functions.isWithinWorkingHours.
        if (Functions.isWithinWorkingHours()) {
            tvExpTime.setText("2 " + getResources().getString(R.string.str_ghante_me));
        } else {
            tvExpTime.setText("24 " + getResources().getString(R.string.str_ghante_me));
        }
        llWarningDetail = (LinearLayout) findViewById(R.id.llWarningDetail);
        llAddCropView = (LinearLayout) findViewById(R.id.llAddCropView);
        tvAddCropText = (AppCompatTextView) findViewById(R.id.tvAddCropText);
        llNoDataAvailable = (LinearLayout) findViewById(R.id.llNoDataAvailable);
        // This placeholder starts hidden; setSelectedCropList and setWeeklyWeatherData decide what
        // to show once the crop list is known.
        llNoDataAvailable.setVisibility(View.GONE);
        llNoCropAvailable = (LinearLayout) findViewById(R.id.llNoCropAvailable);
        llWeatherDetail = (LinearLayout) findViewById(R.id.llWeatherDetail);
        llWeatherDetail.setVisibility(View.GONE);
        llWeatherMainView = (LinearLayout) findViewById(R.id.llWeatherMainView);
        tvTodayWeatherDate = (AppCompatTextView) findViewById(R.id.tvTodayWeatherDate);
        tvTodayWeatherMinMax = (AppCompatTextView) findViewById(R.id.tvTodayWeatherMinMax);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        ivWeatherWarning = (ImageView) findViewById(R.id.ivWeatherWarning);
        tvWeatherWarningTxt = (AppCompatTextView) findViewById(R.id.tvWeatherWarningTxt);
        ivWeatherIcon = (ImageView) findViewById(R.id.ivWeatherIcon);
        ivWeatherIcon1 = (ImageView) findViewById(R.id.ivWeatherIcon1);
        tvWeatherLocation = (AppCompatTextView) findViewById(R.id.tvWeatherLocation);
        tvUserLocationChange = (AppCompatTextView) findViewById(R.id.tvUserLocationChange);
        // Needs tvWeatherLocation and tvUserLocationChange, found on the two lines above, so it
        // cannot move earlier.
        setLocationCropView();
        ivWeatherExp = (ImageView) findViewById(R.id.ivWeatherExp);
        tvWeatherExpText = (AppCompatTextView) findViewById(R.id.tvWeatherExpText);
        llWeatherOtherDetail = (LinearLayout) findViewById(R.id.llWeatherOtherDetail);
        tvWeatherHumidity = (AppCompatTextView) findViewById(R.id.tvWeatherHumidity);
        tvWeatherWind = (AppCompatTextView) findViewById(R.id.tvWeatherWind);
        llLocationView = (LinearLayout) findViewById(R.id.llLocationView);

        tvAlertTag = (AppCompatTextView) findViewById(R.id.tvAlertTag);
        relJalBharav = (LinearLayout) findViewById(R.id.relJalBharav);
        ivWeatherAlert = (ImageView) findViewById(R.id.ivWeatherAlert);
        tvWeatherAlert = (AppCompatTextView) findViewById(R.id.tvWeatherAlert);
        linearADVISE = (LinearLayout) findViewById(R.id.linearADVISE);
        linearLAXAN = (LinearLayout) findViewById(R.id.linearLAXAN);
        linearSUZAV = (LinearLayout) findViewById(R.id.linearSUZAV);
        pbLaxan = (ProgressBar) findViewById(R.id.pbLaxan);
        pbSuzav = (ProgressBar) findViewById(R.id.pbSuzav);
        pbSalah = (ProgressBar) findViewById(R.id.pbSalah);

        relAdvise = (RelativeLayout) findViewById(R.id.relAdvise);
        ivLaxanPlay = (ImageView) findViewById(R.id.ivLaxanPlay);
        imgPlaySuzav = (ImageView) findViewById(R.id.imgPlaySuzav);
        imgPlaySalah = (ImageView) findViewById(R.id.imgPlaySalah);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgAdvisoryImg = findViewById(R.id.imgAdvisoryImg);
        relLaxan = (LinearLayout) findViewById(R.id.relLaxan);
        relSuzav = (LinearLayout) findViewById(R.id.relSuzav);
        rvSuzav = (RecyclerView) findViewById(R.id.rvSuzav);
        rvGeneralAdvise = (RecyclerView) findViewById(R.id.rvGeneralAdvise);
        rvLaxan = (RecyclerView) findViewById(R.id.rvLaxan);
        // Three vertical lists for the advice sections, filled later by setWeatherDetails.
        rvLaxan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSuzav.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGeneralAdvise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvWeather = (RecyclerView) findViewById(R.id.rcvWeather);
        // The day strip scrolls horizontally with a divider between cells; WeatherDetailAdapter
        // fills it in setWeeklyWeatherData.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvWeather.setLayoutManager(manager);
        rcvWeather.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false));
        rcvCrop = (RecyclerView) findViewById(R.id.rcvCrop);
        // Horizontal crop tab row, filled by setSelectedCropList with SelectCropAdapter.
        rcvCrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Runs before getWeeklyWeather so the screen shows the cached forecast at once; the
        // network response later renders over it.
        setSelectedCropList();

        getWeeklyWeather();
    }

    /**
     * Sets the header to "city, state" in display form when a state is saved: an English state and
     * city that both match the table show their getCity_hindi and getState_hindi values, and names
     * with no match stay as saved. With no state it shows str_nahi_he and switches the action text
     * from str_badle to str_darj_kare.
     */
    void setLocationCropView() {
        try {
            if (!TextUtils.isEmpty(TalriNex.getSelectedState())) {
                tvWeatherLocation.setText(cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity()) + ", " + stateEnglishToHindi(TalriNex.getSelectedState()));
                tvUserLocationChange.setText(getResources().getString(R.string.str_badle));
            } else {
                tvWeatherLocation.setText(R.string.str_nahi_he);
                tvUserLocationChange.setText(getResources().getString(R.string.str_darj_kare));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play services whether the device's location settings allow a high accuracy request at a
     * 10 s interval and 5 s fastest interval; this request is only used for the check and is not
     * started. Satisfied settings go straight to checkLocation.
     */
    public void checkAndPromptEnableGPS() {
        LocationRequest mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000).setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied. The client can initialize location requests here.
                checkLocation();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a resolvable failure is handled: checkLocation runs first, then the system
                // dialog to turn location on is started with request code 123; any other failure
                // leaves the screen unchanged.
                if (e instanceof ResolvableApiException) {
                    try {
                        checkLocation();
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(WeatherActivity.this, 123);
                    } catch (IntentSender.SendIntentException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for fine location if it is missing, otherwise reads a location now; in both cases it
     * opens the sheet with its GPS section, and 7000 ms later it calls getCurrentLocation once
     * more whatever the first outcome was. The sheet is built here, synchronously, before any
     * location callback can reach getLocationData, which writes into the sheet's views.
     */
    void checkLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(WeatherActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WeatherActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
            } else {
                getCurrentLocation();
            }

            showLocationConfirmDialog(true);

            // new Handler() binds to the calling thread's looper, the main one here, so the
            // delayed lookup runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentLocation();
                }
            }, 7000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the cached last fix first. Both the cached and the fresh path store latitude and
     * longitude before calling getLocationData, which reads those fields from its own thread.
     */
    void getCurrentLocation() {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            getLocationData();
                        } else {
                            // No cached location, request a single fresh update
                            LocationRequest locationRequest =
                                    LocationRequest.create()
                                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                            .setInterval(5000)
                                            .setNumUpdates(1)
                                            .setFastestInterval(2000);
                            // setNumUpdates(1) ends the request after one delivered fix, and the
                            // callback is delivered on the main looper.
                            fusedLocationClient.requestLocationUpdates(locationRequest,
                                    new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            // A result without a location is ignored and the
                                            // previous coordinates stay.
                                            Location locationnew = locationResult.getLastLocation();
                                            if (locationnew != null) {
                                                latitude = locationnew.getLatitude();
                                                longitude = locationnew.getLongitude();
                                                getLocationData();
                                            }
                                        }
                                    },
                                    Looper.getMainLooper());
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Permission results use a separate channel from onActivityResult, so the camera's
            // result code, also 100, does not clash with it.
            case LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivWhatAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Functions.setFirebaseUserEventTrack("SHARE_CARD_WEATHER_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather", "Share", "Share");

                    String shareTxt = "";
                    // Share text comes from cached JSON holding a "weather" object whose "message"
                    // is used; a missing key or empty value leaves shareTxt empty and the share
                    // still goes ahead, while malformed JSON throws into the catch and nothing is
                    // shared.
                    String shareData = sharedPreferences.getString("SharedPreferences_share_data", null);
                    if (!TextUtils.isEmpty(shareData)) {
                        JSONObject jsonObject = new JSONObject(shareData);
                        if (jsonObject.length() > 0) {
                            JSONObject jobject = jsonObject.optJSONObject("weather");
                            if (jobject != null && jobject.length() > 0) {
                                shareTxt = jobject.optString("message");

                                String imgPath = jobject.optString("image");
                            }
                        }
                    }

                    // With an alert image known, the alert name and message are joined with a
                    // space, passed through HtmlCompat to drop markup, and shared with the URL
                    // image_path + advisory_image; alertName "Heavy rain" and message "<b>Stay
                    // in</b>" share as "Heavy rain Stay in". Without an image the generic share of
                    // Functions.shareFeatureNew is used.
                    if (!TextUtils.isEmpty(advisory_image)) {
                        Functions.shareCommunity(WeatherActivity.this, HtmlCompat.fromHtml(alertName + " " + shareTxt, HtmlCompat.FROM_HTML_MODE_LEGACY) + "", image_path + advisory_image);
                    } else {
                        Functions.shareFeatureNew(WeatherActivity.homeActivity, "weather");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Replays the screen audio through the same Functions.setAudioFeature key used in
        // onCreate.
        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setAudioFeature(WeatherActivity.homeActivity, "weather_advisory");
            }
        });

        // Tapping the location prompt restarts the whole GPS flow, including the settings check.
        llLocationP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndPromptEnableGPS();
            }
        });

        tvLocationPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dexter asks for coarse and fine location together. onPermissionsChecked runs
                // with the report whether the user granted or denied, so the card is hidden and
                // the sheet opens without its GPS section in both cases.
                Dexter.withContext(WeatherActivity.this)
                        .withPermissions(
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                rlLocationPermisionView.setVisibility(View.GONE);
                                showLocationConfirmDialog(false);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // Continuing the token lets the system permission dialog appear
                                // without an explanation step first.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
        });

        // Same steps as the share icon handler above, kept as a second copy; a change to one share
        // path has to be made in both.
        cardShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Functions.setFirebaseUserEventTrack("SHARE_CARD_WEATHER_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather", "Share", "Share");

                    String shareTxt = "";
                    String shareData = sharedPreferences.getString("SharedPreferences_share_data", null);
                    if (!TextUtils.isEmpty(shareData)) {
                        JSONObject jsonObject = new JSONObject(shareData);
                        if (jsonObject.length() > 0) {
                            JSONObject jobject = jsonObject.optJSONObject("weather");
                            if (jobject != null && jobject.length() > 0) {
                                shareTxt = jobject.optString("message");

                                String imgPath = jobject.optString("image");
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(advisory_image)) {
                        Functions.shareCommunity(WeatherActivity.this, HtmlCompat.fromHtml(alertName + " " + shareTxt, HtmlCompat.FROM_HTML_MODE_LEGACY) + "", image_path + advisory_image);

                    } else {
                        Functions.shareFeatureNew(WeatherActivity.homeActivity, "weather");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens crop selection on tab "0"; when the user comes back, onResume runs init, which
        // rebuilds the crop tabs from the new selection.
        llNoCropAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent getCropIntent = new Intent(WeatherActivity.homeActivity, CropSelectionActivity.class);
                getCropIntent.putExtra("tab", "0");
                startActivity(getCropIntent);
            }
        });

        // Opens the sheet without the GPS block, so only the spinners and the Places search are
        // offered.
        tvUserLocationChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather", "Update Location", "Update Location");
                Functions.setFirebaseUserEventTrack("WEATHER_LOCATION_UPDATE_ACTION_CLICK");

                showLocationConfirmDialog(false);
            }
        });

        // Ignores a repeat tap inside the window of Functions.doubleTapCheck, records this tap's
        // time and opens the question screen with category "1"; unlike the photo view below, it
        // does not check for a saved mobile number.
        cardHealthStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_WEATHER_VISIT");
                Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather", "Upload Photo", "Upload Photo");

                getSelectedProblem("1");
            }
        });

        // Same double tap guard, then the saved mobile number decides the path: an empty or
        // missing value opens the change number dialog, any other value opens the question screen.
        rlPhotoUploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }

                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_WEATHER_VISIT");
                Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather", "Upload Photo", "Upload Photo");

                String userNumber = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");

                if (TextUtils.isEmpty(userNumber)) {
                    changeNumberDialog();
                } else {
                    getSelectedProblem("1");
                }
            }
        });

        // The three advice sections act as an accordion: tapping an open list closes only that
        // list, and tapping a closed one opens it and closes the other two.
        relLaxan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvLaxan.getVisibility() == View.VISIBLE) {
                    rvLaxan.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.VISIBLE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.GONE);
                }
            }
        });

        // Same accordion rule, for the Suzav list.
        relSuzav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvSuzav.getVisibility() == View.VISIBLE) {
                    rvSuzav.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same accordion rule, for the general advice list.
        relAdvise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvGeneralAdvise.getVisibility() == View.VISIBLE) {
                    rvGeneralAdvise.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.VISIBLE);
                    rvSuzav.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the profile crop request and returns at once; setWeeklyWeatherData at the end
     * therefore renders from the current cache before the response arrives, and the response only
     * updates preferences. A failure is ignored and leaves the cached crop data as it was.
     */
    void getProfileCrop() {
        try {
            RetrofitClient.getInstance().getApi().getProfileCrop(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(),
                    TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getActivityWeek()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        // A null body throws here and the catch leaves preferences unchanged.
                        String responseData = response.body().string();

                        if (!TextUtils.isEmpty(responseData)) {
                            JSONObject responseObj = new JSONObject(responseData);
                            if (responseObj.length() > 0) {
                                JSONObject wjData = responseObj.optJSONObject("weekly_task_progress");
                                // Task progress is stored only when present and non-empty, so an
                                // absent object keeps the previous progress.
                                if (wjData != null && wjData.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", wjData + "");
                                }

                                // If "data" is missing, optString gives an empty string and new
                                // JSONArray throws, so the catch skips the crop update; an empty
                                // array instead clears the stored selection to an empty string.
                                JSONArray jData = new JSONArray(responseObj.optString("data"));
                                if (jData.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", jData + "");
                                    // Functions.setProgressData runs only after new crop data is
                                    // stored, so it reads the fresh value.
                                    Functions.setProgressData(sharedPreferences);
                                } else {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

            setWeeklyWeatherData(TalriNex.getSelectedCrop());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an English state name to its getState_hindi value by a case-insensitive scan without a
     * break, so if two rows match the last one wins. Empty input, an empty table or no match
     * returns the input unchanged.
     */
    String stateEnglishToHindi(String state) {
        try {
            if (TextUtils.isEmpty(state)) {
                return state;
            }

            if (stateCityDataModels.isEmpty()) {
                return state;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    state = stateCityDataModels.get(i).getState_hindi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Finds the state row by its English name, then the city inside it by English name, and
     * returns that city's getCity_hindi value. An empty state or empty table returns the city
     * untouched; a null city under a matching state with cities throws inside the loop and the
     * catch returns the null.
     */
    String cityEnglishToHindi(String state, String city) {
        try {
            if (TextUtils.isEmpty(state)) {
                return city;
            }

            if (stateCityDataModels.isEmpty()) {
                return city;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                        if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                            city = stateCityDataModels.get(i).getCityList().get(j).getCity_hindi();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return city;

    }

    /**
     * Fills the state spinner with every getState_hindi name in table order and appends the
     * str_select_state hint last. The selection listener turns a display name back into newState;
     * selecting the hint does nothing.
     */
    void setStateListData() {
        List<String> hnp = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            hnp.add(stateCityDataModels.get(i).getState_hindi());
        }
        final SpinnerHintArrayAdapter adapter = new SpinnerHintArrayAdapter(WeatherActivity.homeActivity, R.layout.spinner_item_list, hnp);
        adapter.add(getString(R.string.str_select_state));

        spinState.setAdapter(adapter);
        // The initial selection index is the adapter's count after the hint was added; which row
        // that shows is decided by SpinnerHintArrayAdapter.
        spinState.setSelection(adapter.getCount());
        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String sp1 = String.valueOf(adapterView.getItemAtPosition(i));

                if (!sp1.equalsIgnoreCase(getString(R.string.str_select_state))) {
                    // Choosing str_other switches to the Places search field, hides the city
                    // spinner and sets both newState and newCity to "Other"; setCityListData still
                    // runs with that name and, unless the table has a state of that name, lists
                    // only the hint.
                    if (sp1.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);

                        newCity = "Other";
                        newState = "Other";
                    } else {
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);
                        // Reverse lookup by display name without a break; an unmatched name leaves
                        // newState as it was.
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (sp1.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                newState = stateCityDataModels.get(j).getState_english();
                            }
                        }
                    }

                    setCityListData(sp1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Preselects the saved state. The index k in the table equals the spinner position because
        // the spinner list was built from the table in the same order with the hint after all
        // states; the listener then fills the city spinner.
        if (!TextUtils.isEmpty(newState)) {
            for (int k = 0; k < stateCityDataModels.size(); k++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(k).getState_english())) {
                    spinState.setSelection(k);
                }
            }
        }
    }

    /**
     * Lists the getCity_hindi names of the state whose getState_hindi value equals the argument,
     * then appends the str_select_jila hint. The listener maps a chosen name back to newCity;
     * "Other" shows the Places field and sets newCity to "Other" while newState keeps its value.
     */
    void setCityListData(String state) {
        List<String> hnp = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                    hnp.add(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi());
                }
            }
        }

        final SpinnerHintArrayAdapter adapter = new SpinnerHintArrayAdapter(WeatherActivity.homeActivity, R.layout.spinner_item_list, hnp);
        adapter.add(getString(R.string.str_select_jila));

        spinCity.setAdapter(adapter);
        spinCity.setSelection(adapter.getCount());

        spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String sp1 = String.valueOf(adapterView.getItemAtPosition(i));

                if (!sp1.equalsIgnoreCase(getString(R.string.str_select_jila))) {
                    if (sp1.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        newCity = "Other";

                    } else {
                        txtAddress.setVisibility(View.GONE);
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (state.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                for (int i1 = 0; i1 < stateCityDataModels.get(j).getCityList().size(); i1++) {
                                    if (sp1.equalsIgnoreCase(stateCityDataModels.get(j).getCityList().get(i1).getCity_hindi())) {
                                        newCity = stateCityDataModels.get(j).getCityList().get(i1).getCity_english();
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

        // Preselects newCity by its index j in its state's city list, which is its spinner
        // position since the list was built in that order; newState must not be null here, as
        // equalsIgnoreCase is called on it outside any try.
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                    if (newCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                        spinCity.setSelection(j);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only when InternetConnection reports a connection; offline, the screen keeps what was
     * last rendered. The request carries the crop list from Functions.getProfileCropListByWeather
     * and the saved city and state.
     */
    void getWeeklyWeather() {
        if (InternetConnection.checkConnectionForFasl(this)) {
            RetrofitClient.getInstance().getApi().getWeatherData(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                    Functions.getProfileCropListByWeather(WeatherActivity.this) + "", TalriNex.getSelectedCity(), TalriNex.getSelectedState()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        // On a successful response the crop tabs are rebuilt first, which renders
                        // from the old cache, then the new JSON is stored and rendered for the
                        // saved crop, the header is updated, and Functions.updateAdvisoryData runs
                        // last. A failed call or HTTP error leaves the cache untouched.
                        if (response != null && response.isSuccessful()) {

                            setSelectedCropList();

                            final String responseData = response.body().string();

                            if (!TextUtils.isEmpty(responseData)) {
                                JSONObject responseObj = new JSONObject(responseData);
                                // The whole response is cached as a string; setWeeklyWeatherData
                                // and the crop tabs read it back from preferences rather than from
                                // this object.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WeeklyWeatherData", responseObj + "");
                                setWeeklyWeatherData(TalriNex.getSelectedCrop());

                                if (!TextUtils.isEmpty(TalriNex.getSelectedState())) {
                                    tvWeatherLocation.setText(cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity()) + ", " + stateEnglishToHindi(TalriNex.getSelectedState()));
                                    tvUserLocationChange.setText(getResources().getString(R.string.str_badle));
                                } else {
                                    tvWeatherLocation.setText(R.string.str_nahi_he);
                                    tvUserLocationChange.setText(getResources().getString(R.string.str_darj_kare));
                                }

                                Functions.updateAdvisoryData(WeatherActivity.this);
                            }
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

        // Runs right after enqueue, not in the callback, so the refresh spinner stops before the
        // response arrives, and also when offline.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Renders the cached forecast for the crop id given. It first resets the screen to
     * placeholders, then reads SharedPreferences_WeeklyWeatherData: today's entry fills the
     * header, later days listed by Functions.getStartEndCustomizeDate fill the strip, the first
     * alert key styles the banner, and this crop's advisory for that alert is saved for
     * setWeatherDetails. Any exception stops rendering where it happens and leaves whatever was
     * already set.
     */
    void setWeeklyWeatherData(String selectedCrop) {
        try {
            Log.v("--", "cropid-" + selectedCrop);

            llWeatherDetail.setVisibility(View.GONE);

            // With crops the no-data card is shown until setWeatherDetails swaps it for the
            // advice; without crops the crop block is hidden and the add-crop card shown.
            if (!userCropData.isEmpty()) {
                llNoDataAvailable.setVisibility(View.VISIBLE);
                llNoCropAvailable.setVisibility(View.GONE);
            } else {
                llCropMainView.setVisibility(View.GONE);
                llNoDataAvailable.setVisibility(View.GONE);
                llNoCropAvailable.setVisibility(View.VISIBLE);
            }

            llNoLocationAvailable.setVisibility(View.VISIBLE);
            llWeatherMainView.setVisibility(View.GONE);

            // The local named state holds the city display name from cityEnglishToHindi; it is
            // replaced by getLocationCity from the response when that is non-empty.
            String state = cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity());

            // Provisional header from today's date, reformatted from dd/MM/yyyy to dd MMMM by
            // DateUtils.parseDateHindi; today's forecast entry overwrites it further down.
            tvTodayWeatherDate.setText(state + ", " + DateUtils.parseDateHindi(Functions.getCurrentDate(), "dd/MM/yyyy", "dd MMMM"));
            String weeklyweatherData = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");
            if (!TextUtils.isEmpty(weeklyweatherData)) {
                // An empty cache or a missing or empty "data" object skips all weather and alert
                // rendering, so only the final location check below changes the screen.
                JSONObject wtrData = new JSONObject(weeklyweatherData).optJSONObject("data");
                if (wtrData != null && wtrData.length() > 0) {
                    // Prefix for advisory image URLs, read before parsing so sharing and Glide use
                    // the newest value.
                    image_path = wtrData.optString("image_path");
                    Object object = new JSONTokener(weeklyweatherData.toString()).nextValue();
                    if (object instanceof JSONObject) {
                        // Gson maps the same cached string into WeeklyWeatherData for typed access
                        // to the day entries.
                        WeeklyWeatherData wwData = new Gson().fromJson(weeklyweatherData.toString(), WeeklyWeatherData.class);

                        List<WeeklyWeatherData.WeatherDatum> weatherData = wwData.getData().getWeatherData();
                        // At least one day entry switches from the no-location card to the weather
                        // view.
                        if (weatherData != null && weatherData.size() > 0) {
                            llNoLocationAvailable.setVisibility(View.GONE);
                            llWeatherMainView.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(wwData.getData().getLocationCity())) {
                                state = wwData.getData().getLocationCity();
                            }

                            // Dates are compared as yyyy-MM-dd text in Locale.US, so the phone's
                            // language cannot change digits or order. The stale check next reads
                            // the fifth entry with get(4); with fewer than five entries it throws
                            // and the outer catch stops rendering.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String dateString = simpleDateFormat.format(Calendar.getInstance().getTime());

                            // The cached forecast is stale once the fifth day has ended
                            Date date = simpleDateFormat.parse(weatherData.get(4).getDate());
                            // The end of the fifth day is taken as 23:59:59 local time on that
                            // date; parsing yyyy-MM-dd yields midnight with zero milliseconds, so
                            // only hour, minute and second need setting.
                            Calendar endCal = Calendar.getInstance();
                            endCal.setTime(date);
                            endCal.set(Calendar.HOUR_OF_DAY, 23);
                            endCal.set(Calendar.MINUTE, 59);
                            endCal.set(Calendar.SECOND, 59);

                            // If the fifth entry's date is day D, the cache counts as stale from D
                            // 23:59:59 onward; the first render after that stores D in
                            // staleForecastDate and refetches.
                            if (System.currentTimeMillis() > endCal.getTimeInMillis() && !weatherData.get(4).getDate().equals(staleForecastDate)) {
                                // This starts a new request. On success the response handler
                                // stores the new data and calls this method again, so a fresh
                                // cache ends up in the else branch below. A forecast already
                                // refetched once for the same fifth date is rendered as it is.
                                staleForecastDate = weatherData.get(4).getDate();
                                getWeeklyWeather();
                            } else {
                                // Only dates in the list from Functions.getStartEndCustomizeDate,
                                // other than today, go into the strip; each entry's date is parsed
                                // and reformatted before comparing, and SimpleDateFormat.parse
                                // ignores text after the day, so such text does not stop a match.
                                ArrayList<String> staticDatesList = Functions.getStartEndCustomizeDate();
                                List<WeeklyWeatherData.WeatherDatum> customDatesList = new ArrayList<>();
                                for (int i = 0; i < weatherData.size(); i++) {
                                    // Today's entry sets the main icon, the full dated header and
                                    // the range, so min 22 and max 34 read "22℃ / 34℃". If no
                                    // entry is today, the provisional header stays.
                                    if (dateString.equalsIgnoreCase(simpleDateFormat.format(simpleDateFormat.parse(weatherData.get(i).getDate())))) {
                                        Functions.setWeatherIcon(ivWeatherIcon, weatherData.get(i).getIcon());
                                        tvTodayWeatherDate.setText(state + ", " + DateUtils.parseDateHindi(weatherData.get(i).getDate(), "yyyy-MM-dd", "dd MMMM yyyy"));
                                        tvTodayWeatherMinMax.setText(weatherData.get(i).getMin() + "\u2103" + " / " + weatherData.get(i).getMax() + "\u2103");

                                        // Rain chance is compared as text, so only "0" and "0.0"
                                        // count as no rain and show str_no_rain_av in grey; any
                                        // other value, say 40, shows str_baris_aasar followed by a
                                        // bold "40%".
                                        if (weatherData.get(i).getRainfallPerc().toString().equalsIgnoreCase("0") || weatherData.get(i).getRainfallPerc().toString().equalsIgnoreCase("0.0")) {
                                            tvWeatherExpText.setText(WeatherActivity.homeActivity.getResources().getString(R.string.str_no_rain_av));
                                            tvWeatherExpText.setTextColor(WeatherActivity.homeActivity.getResources().getColor(R.color.grayIconTint));
                                        } else {
                                            String wetHtml = getString(R.string.str_baris_aasar) + " <b>" + weatherData.get(i).getRainfallPerc() + "%</b>";
                                            tvWeatherExpText.setText(Html.fromHtml(wetHtml, Html.FROM_HTML_MODE_LEGACY));
                                        }

                                        // Humidity and wind show their numbers in bold through
                                        // Html.fromHtml, wind with a km/h suffix.
                                        String humnity = getString(R.string.str_nami) + " <b>" + weatherData.get(i).getRelativeHumidity() + "%</b>";
                                        tvWeatherHumidity.setText(Html.fromHtml(humnity, Html.FROM_HTML_MODE_LEGACY));

                                        String wind = getString(R.string.str_wind_speed) + "<b>" + weatherData.get(i).getWindSpeed() + "km/h</b>";
                                        tvWeatherWind.setText(Html.fromHtml(wind, Html.FROM_HTML_MODE_LEGACY));
                                    }

                                    for (int j = 0; j < staticDatesList.size(); j++) {
                                        if (staticDatesList.get(j).equalsIgnoreCase(simpleDateFormat.format(simpleDateFormat.parse(weatherData.get(i).getDate()))) && !dateString.equalsIgnoreCase(simpleDateFormat.format(simpleDateFormat.parse(weatherData.get(i).getDate())))) {
                                            // A new WeatherDatum is filled field by field with the
                                            // values the strip uses, so the adapter holds its own
                                            // objects rather than the parsed ones.
                                            WeeklyWeatherData.WeatherDatum weatherDatum = new WeeklyWeatherData.WeatherDatum();
                                            weatherDatum.setDate(weatherData.get(i).getDate());
                                            weatherDatum.setMax(weatherData.get(i).getMax());
                                            weatherDatum.setMin(weatherData.get(i).getMin());
                                            weatherDatum.setRainfall(weatherData.get(i).getRainfall());
                                            weatherDatum.setRainfallPerc(weatherData.get(i).getRainfallPerc());
                                            weatherDatum.setWeatherCondition(weatherData.get(i).getWeatherCondition());
                                            weatherDatum.setRelativeHumidity(weatherData.get(i).getRelativeHumidity());
                                            weatherDatum.setWindSpeed(weatherData.get(i).getWindSpeed());
                                            weatherDatum.setIcon(weatherData.get(i).getIcon());
                                            customDatesList.add(weatherDatum);
                                        }
                                    }
                                }

                                // The strip needs at least two later days; with one or none the
                                // weather view is hidden and the no-location card shown, though
                                // the final location check further down can show the weather view
                                // again.
                                if (customDatesList.size() > 1) {
                                    llWeatherMainView.setVisibility(View.VISIBLE);
                                    WeatherDetailAdapter adapter = new WeatherDetailAdapter(customDatesList);
                                    rcvWeather.setAdapter(adapter);
                                } else {
                                    llWeatherMainView.setVisibility(View.GONE);
                                    llNoLocationAvailable.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            // No day entries: the humidity and wind row is hidden as well.
                            llWeatherOtherDetail.setVisibility(View.GONE);
                            llNoLocationAvailable.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the first alert key is used. It is saved as a one-element list under
                    // SharedPreferences_WEATHER_ALERT, which both the advisory lookup below and
                    // setWeatherDetails read back.
                    List<String> strings = new ArrayList<String>();
                    JSONArray jAlert = wtrData.optJSONArray("weather_alert");
                    if (jAlert != null && jAlert.length() > 0) {
                        strings.add(jAlert.optString(0));
                        SharedPreferencesUtils.saveArrayList(this, strings, "SharedPreferences_WEATHER_ALERT");

                        JSONObject jObj = wtrData.optJSONObject("weather_alert_data");
                        if (jObj != null && jObj.length() > 0) {
                            // The alert's details are looked up by the alert key itself; if
                            // weather_alert_data has no object for it, jAdv is null, toString
                            // throws, and the outer catch ends rendering with the banner as it was
                            // before.
                            JSONObject jAdv = jObj.optJSONObject(jAlert.optString(0));

                            if (!TextUtils.isEmpty(jAdv.toString())) {
                                relJalBharav.setVisibility(View.VISIBLE);
                                // advisory_image and alertName set here are what the share
                                // handlers and the Glide load in setWeatherDetails use.
                                advisory_image = jAdv.optString("advisory_image");
                                alertName = jAdv.optString("display_name");
                                tvWeatherAlert.setText(alertName);
                                tvAlertTag.setText(alertName);

                                llLocationChangeBG.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.weather_sel_bg));
                            }
                        }
                        // The icon is shown for any alert, even when no details were found above.
                        ivWeatherAlert.setVisibility(View.VISIBLE);

                        // The alert key ends with its severity, e.g. "..._warning" or "..._alert"
                        String[] adviseKey = jAlert.optString(0).split("_");
                        // A key heavy_rain_warning splits into heavy, rain and warning, so the
                        // last part selects yellow and warningType "2"; a key without an
                        // underscore is compared whole, and a last part other than warning or
                        // alert keeps the current colours and warningType.
                        String adviseType = adviseKey[adviseKey.length - 1];
                        if (adviseType.equalsIgnoreCase("warning")) {
                            warningType = "2";
                            tvWeatherAlert.setTextColor(getResources().getColor(R.color.wyellow));
                            ivWeatherAlert.setImageResource(R.mipmap.alerty);
                            relJalBharav.setBackground(ContextCompat.getDrawable(WeatherActivity.homeActivity, R.drawable.bottom_radius_corner_yellow));
                            llWeatherMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_view_yellow));
                            llCropMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_view_yellow));
                            llWeatherDetail.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_yellow_bottom_half));
                        } else if (adviseType.equalsIgnoreCase("alert")) {
                            warningType = "1";
                            tvWeatherAlert.setTextColor(getResources().getColor(R.color.av_red));
                            ivWeatherAlert.setImageResource(R.mipmap.alert);
                            relJalBharav.setBackground(ContextCompat.getDrawable(WeatherActivity.homeActivity, R.drawable.bottom_radius_corner));
                            llWeatherMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_view_red));
                            llCropMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_view_red));
                            llWeatherDetail.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_red_bottom_half));
                        }

                        // Per-crop advisories sit under weather_advisory keyed by crop. Before
                        // searching, the detail block is reset to the grey no-advisory placeholder
                        // and the warning audio key is played, so the placeholder stays when no
                        // crop key matches or the crop has no entry for the alert.
                        JSONObject advObj = wtrData.optJSONObject("weather_advisory");
                        if (advObj != null && advObj.length() > 0) {
                            Functions.setAudioFeature(homeActivity, "weather_advisory_warning");
                            llWeatherDetail.setVisibility(View.GONE);
                            llNoDataAvailable.setVisibility(View.VISIBLE);


                            bannerImage.setImageResource(R.mipmap.holder_gray);
                            tvWeatherWarningTxt.setText(R.string.str_no_weather_advisory);
                            tvWeatherWarningTxt.setTextColor(getResources().getColor(R.color.grayIconTint));
                            llNoDataAvailable.setBackground(ContextCompat.getDrawable(this, R.drawable.bottom_rounded_corner_grey));

                            Iterator<String> keys = advObj.keys();
                            while (keys.hasNext()) {
                                String currentDynamicKey = keys.next();

                                // Crop keys are matched case-insensitively against the crop passed
                                // in, not the crop stored in TalriNex. This lets a tapped tab show
                                // its own advisory.
                                if (currentDynamicKey.equalsIgnoreCase(selectedCrop)) {
                                    JSONObject cropObj = advObj.optJSONObject(currentDynamicKey);
                                    JSONObject opAdv = cropObj.optJSONObject("advisory");

                                    if (opAdv != null && !TextUtils.isEmpty(opAdv.toString())) {
                                        // Within the crop's advisory the entry keyed by the saved
                                        // alert key must exist; then the crop's whole advisory
                                        // object, not only that entry, is saved for
                                        // setWeatherDetails and the search stops at the first
                                        // match.
                                        JSONObject jArr = opAdv.optJSONObject(SharedPreferencesUtils.getArrayList(this, "SharedPreferences_WEATHER_ALERT").get(0));
                                        if (jArr != null && !TextUtils.isEmpty(jArr.toString())) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WEATHER_ADVISORY", opAdv + "");

                                            setWeatherDetails();
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // With no alert the banner is hidden and the plain and green backgrounds
                        // are restored.
                        relJalBharav.setVisibility(View.GONE);
                        llWeatherMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.round_view));
                        llCropMainView.setBackground(ContextCompat.getDrawable(this, R.drawable.round_view));

                        llWeatherDetail.setBackground(ContextCompat.getDrawable(this, R.drawable.round_view_green));
                        llLocationChangeBG.setBackground(ContextCompat.getDrawable(this, R.drawable.weather_sel_bg));

                    }
                }
            }

            // Final say on the main views: a saved state other than "other" shows the weather view
            // and hides the no-location card, even if the forecast branches above hid it;
            // otherwise the crop block and the add-crop card are hidden too.
            if (!TextUtils.isEmpty(TalriNex.getSelectedState()) && !TalriNex.getSelectedState().equalsIgnoreCase("other")) {
                llNoLocationAvailable.setVisibility(View.GONE);
                llWeatherMainView.setVisibility(View.VISIBLE);
            } else {
                llNoLocationAvailable.setVisibility(View.VISIBLE);
                llWeatherMainView.setVisibility(View.GONE);
                llCropMainView.setVisibility(View.GONE);
                llNoCropAvailable.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the day strip; it keeps the list it is given and shows one cell per entry with
     * icon, weekday and temperature range.
     */
    public class WeatherDetailAdapter extends RecyclerView.Adapter<WeatherDetailAdapter.ViewHolder> {
        List<WeeklyWeatherData.WeatherDatum> weatherData;

        public WeatherDetailAdapter(List<WeeklyWeatherData.WeatherDatum> weatherData) {
            this.weatherData = weatherData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_item, parent, false);
            WeatherDetailAdapter.ViewHolder vh = new WeatherDetailAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(WeatherDetailAdapter.ViewHolder holder, final int position) {
            try {
                Functions.setWeatherIcon(holder.ivWIcon, weatherData.get(position).getIcon());
                holder.tvDayName.setText(Functions.getDayFromDateString(weatherData.get(position).getDate()));
                // For min 22 and max 34 the cell reads "22/34 ℃"; an exception in one setter skips
                // the setters after it for that cell.
                holder.tvWeather.setText(weatherData.get(position).getMin() + "/" + weatherData.get(position).getMax() + " \u2103");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return weatherData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivWIcon;
            public TextView tvDayName, tvWeather;

            public ViewHolder(View v) {
                super(v);
                ivWIcon = (ImageView) itemView.findViewById(R.id.ivWIcon);
                tvDayName = (TextView) itemView.findViewById(R.id.tvDayName);
                tvWeather = (TextView) itemView.findViewById(R.id.tvWeather);
            }
        }
    }

    /**
     * Fills the advice section from preferences: the alert key saved by setWeeklyWeatherData and
     * the crop advisory saved under SharedPreferences_WEATHER_ADVISORY. runOnUiThread runs the
     * body at once when called on the main thread and posts it otherwise. Any exception, such as
     * an empty alert list or malformed JSON, drops to the catch, which shows the no-data card.
     */
    void setWeatherDetails() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!userCropData.isEmpty()) {
                        llWeatherDetail.setVisibility(View.VISIBLE);
                        llNoDataAvailable.setVisibility(View.GONE);

                        List<String> alertKey = SharedPreferencesUtils.getArrayList(WeatherActivity.this, "SharedPreferences_WEATHER_ALERT");
                        if (!TextUtils.isEmpty(alertKey.get(0))) {
                            // An empty stored advisory makes new JSONObject("") throw, which also
                            // ends in the no-data card.
                            JSONObject jAdv = new JSONObject(sharedPreferences.getString("SharedPreferences_WEATHER_ADVISORY", ""));
                            if (jAdv.length() > 0) {
                                // general_advice fills the general list and, converted by
                                // Functions.fromHtml and joined with no separator, becomes the
                                // text the Salah play icon speaks.
                                JSONArray genadverArr = jAdv.optJSONArray("general_advice");
                                if (genadverArr != null && genadverArr.length() > 0) {
                                    String g_str = "";
                                    final List<String> selectAdvId = new ArrayList<String>();
                                    for (int i = 0; i < genadverArr.length(); i++) {
                                        g_str += Functions.fromHtml(genadverArr.optString(i));
                                        selectAdvId.add(genadverArr.optString(i));
                                    }
                                    // The list adapter receives the raw strings;
                                    // Functions.fromHtml is applied here only to the spoken text.
                                    rvGeneralAdvise.setAdapter(new TextAdvisesAdapter(selectAdvId, WeatherActivity.this));
                                    String finalG_str = g_str;

                                    imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Functions.setFirebaseUserEventTrack("WEATHER_SUZAV_AUDIO_ACTION_CLICK");
                                            Functions.setUserScreenTrackEvent(appDatabase, "Weather Detail", "Salah Audio");
                                            Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather Detail", "", "Salah Audio");
                                            pbSalah.setVisibility(View.VISIBLE);
                                            // PlayTTSpeaker gets 0, 1 or 2 for the general, Laxan
                                            // and Suzav sections, together with that section's
                                            // progress bar and play icon.
                                            Functions.PlayTTSpeaker(0, finalG_str, pbSalah, imgPlaySalah);
                                        }
                                    });
                                }

                                // Every key of the advisory is tested by substring against the
                                // alert key, so for alert key heavy_rain_warning the keys
                                // heavy_rain, rain and heavy_rain_warning all match; if several
                                // match, the last one iterated fills the lists. A matching key
                                // whose value is not an object gives a null jobject and throws
                                // into the catch.
                                Iterator<String> keys = jAdv.keys();
                                while (keys.hasNext()) {
                                    String currentDynamicKey = keys.next();
                                    JSONObject jobject = jAdv.optJSONObject(currentDynamicKey);

                                    if (alertKey.get(0).contains(currentDynamicKey)) {
                                        llNoDataAvailable.setVisibility(View.GONE);

                                        // symptoms feed the Laxan list and its spoken text; an
                                        // absent or empty array hides the Laxan section.
                                        String l_str = "";
                                        final List<String> selectAdvId = new ArrayList<String>();
                                        JSONArray arrSys = jobject.optJSONArray("symptoms");
                                        if (arrSys != null && arrSys.length() > 0) {
                                            for (int i = 0; i < arrSys.length(); i++) {
                                                l_str += Functions.fromHtml(arrSys.getString(i));
                                                selectAdvId.add(arrSys.getString(i));
                                            }

                                            String finalL_str = l_str;
                                            ivLaxanPlay.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Functions.setFirebaseUserEventTrack("WEATHER_LAXAN_AUDIO_ACTION_CLICK");
                                                    Functions.setUserScreenTrackEvent(appDatabase, "Weather Detail", "Laxan Audio");
                                                    Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather Detail", "", "Laxan Audio");
                                                    pbLaxan.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(1, finalL_str, pbLaxan, ivLaxanPlay);
                                                }
                                            });

                                            rvLaxan.setAdapter(new TextAdvisesAdapter(selectAdvId, WeatherActivity.this));

                                            // Opening the list here does not follow the accordion
                                            // rule from setListener, so Laxan and Suzav can both
                                            // be open after a render.
                                            if (selectAdvId.size() > 0) {
                                                linearLAXAN.setVisibility(View.VISIBLE);
                                                rvLaxan.setVisibility(View.VISIBLE);
                                            } else {
                                                linearLAXAN.setVisibility(View.GONE);
                                            }
                                        } else {
                                            linearLAXAN.setVisibility(View.GONE);
                                        }

                                        // management feeds the Suzav list and its spoken text in
                                        // the same way.
                                        String s_str = "";
                                        List<String> selectedManId = new ArrayList<String>();
                                        JSONArray arrMan = jobject.optJSONArray("management");
                                        if (arrMan != null && arrMan.length() > 0) {
                                            for (int i = 0; i < arrMan.length(); i++) {
                                                s_str += Functions.fromHtml(arrMan.getString(i));
                                                selectedManId.add(arrMan.getString(i));
                                            }

                                            String finalS_str = s_str;
                                            imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Functions.setUserScreenTrackEvent(appDatabase, "Weather Detail", "Suzav Audio");
                                                    Functions.setFirebaseLogEventTrack(WeatherActivity.this, "APP_CLICK_TRACK", "Weather Detail", "", "Suzav Audio");
                                                    pbSuzav.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(2, finalS_str, pbSuzav, imgPlaySuzav);
                                                }
                                            });

                                            rvSuzav.setAdapter(new TextAdvisesAdapter(selectedManId, WeatherActivity.this));

                                            if (selectedManId.size() > 0) {
                                                linearSUZAV.setVisibility(View.VISIBLE);
                                                rvSuzav.setVisibility(View.VISIBLE);
                                            } else {
                                                linearSUZAV.setVisibility(View.GONE);
                                            }
                                        } else {
                                            linearSUZAV.setVisibility(View.GONE);
                                        }

                                        // Loads image_path + advisory_image with full disk
                                        // caching, the placeholder while loading and
                                        // weather_share_img if the load fails.
                                        GlideApp.with(WeatherActivity.this).load(image_path + advisory_image).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.weather_share_img).placeholder(R.mipmap.placeholder).into(imgAdvisoryImg);

                                    }
                                }
                            } else {
                                // An empty saved advisory object or an empty alert key shows the
                                // no-data card instead of the details.
                                llNoDataAvailable.setVisibility(View.VISIBLE);
                                llWeatherDetail.setVisibility(View.GONE);
                            }
                        } else {
                            llNoDataAvailable.setVisibility(View.VISIBLE);
                            llWeatherDetail.setVisibility(View.GONE);
                        }
                    } else {
                        // Without crops the crop block gives way to the add-crop card.
                        llNoCropAvailable.setVisibility(View.VISIBLE);
                        llCropMainView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    llWeatherDetail.setVisibility(View.GONE);
                    llNoDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Reverse of stateEnglishToHindi: a getState_hindi value becomes getState_english, last match
     * winning. An empty argument or empty table returns newState instead of the argument, and an
     * unmatched name comes back as given, which is what happens to English names from the
     * geocoder.
     */
    String getEnglishState(String state) {
        try {
            if (TextUtils.isEmpty(state) || stateCityDataModels.size() <= 0) {
                return newState;
            }

            if (stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                        state = stateCityDataModels.get(i).getState_english();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * City counterpart: finds the state by its getState_hindi value and the city by getCity_hindi,
     * returning the English city name. An empty state or empty table returns newCity, so
     * getEnglishStateCity("", "x") gives newCity, not "x".
     */
    String getEnglishStateCity(String state, String city) {
        try {
            if (TextUtils.isEmpty(state) || stateCityDataModels.size() <= 0) {
                return newCity;
            }

            if (stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                        for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                            if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                                city = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return city;
    }

    /**
     * Posts the chosen location with newCity as is, newState through getEnglishState, the
     * coordinates, pincode and area, plus the Places-derived state and city. When no Places pick
     * has filled state, both of those conversions fall back to the raw newState and newCity.
     */
    void updateSettings() {
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        RetrofitClient.getInstance().getApi().updateProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(),
                TalriNex.getUserId_2(), newCity, getEnglishState(newState), country, latitude + "", longitude + "", pincode, getEnglishState(state), getEnglishStateCity(state, city), area)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        try {
                            // A null body throws here; the catch hides the progress dialog.
                            String responseData = response.body().string();

                            if (!TextUtils.isEmpty(responseData)) {
                                JSONObject responseObj = new JSONObject(responseData);
                                if (responseObj.length() > 0) {
                                    // status_code "0" is the success case: it clears
                                    // advisory_image, stores the new city and state, then
                                    // refreshes crops, profile and forecast, each as its own
                                    // request. Any other status shows nothing.
                                    if (responseObj.optString("status_code").equalsIgnoreCase("0")) {
                                        Toast.makeText(WeatherActivity.this, "" + WeatherActivity.this.getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();

                                        advisory_image = "";
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);
                                        getProfileCrop();
                                        getProfile();
                                        getWeeklyWeather();
                                    }
                                }
                            }

                            // The location update flag is reset to "0" after any response that
                            // parses this far, whether or not the status was success.
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Location_Update", "0");
                            progressBarDialog.hideProgressDialogWithTitle();

                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBarDialog.hideProgressDialogWithTitle();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressBarDialog.hideProgressDialogWithTitle();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 202 is the Places autocomplete started by onSearchCalled: the address goes into
        // txtAddress and area, the coordinates into latitude and longitude, and
        // getAddressFromLocation geocodes them with isChange true so newState is mapped through
        // the table. A Place without LatLng makes requireNonNull throw.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            android.util.Log.i("TAG", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
            txtAddress.setText(place.getAddress());
            area = place.getAddress();
            latitude = Objects.requireNonNull(place.getLatLng()).latitude;
            longitude = place.getLatLng().longitude;
            android.util.Log.i("TAG", "Lat-Long: " + latitude + ", " + longitude);
            getAddressFromLocation(latitude, longitude, WeatherActivity.this, new GeocoderHandler(), true);

        }

        try {
            // The camera result is read from the static CameraActivity.bitmap, which must be
            // non-null; Functions.saveImage returns the path that is kept.
            if (requestCode == Constants.CAMERA_REQUEST_CODE && resultCode == RESULT_OK && CameraActivity.bitmap != null) {
                mCurrentPhotoPath = Functions.saveImage(WeatherActivity.homeActivity, CameraActivity.bitmap);
            }

            if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {

                // For a gallery pick the DATA column gives a file path; when it is null the image
                // is decoded from the Uri and written out by Functions.getGooglePhotoImagePath.
                // Every "/root" is then removed, so "/root/storage/x.jpg" becomes
                // "/storage/x.jpg".
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = WeatherActivity.homeActivity.getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                mCurrentPhotoPath = c.getString(columnIndex);
                c.close();

                if (mCurrentPhotoPath == null) {
                    Bitmap bitmap = Functions.getBitmapFromUri(selectedImage, WeatherActivity.homeActivity);
                    mCurrentPhotoPath = Functions.getGooglePhotoImagePath(bitmap, WeatherActivity.homeActivity);
                }

                if (mCurrentPhotoPath.contains("/root")) {
                    mCurrentPhotoPath = mCurrentPhotoPath.replace("/root", "");
                }
            }

            // A non-empty path is appended to imagesPath; an exception earlier in the try skips
            // the append.
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                imagesPath.add(mCurrentPhotoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh location bottom sheet unless one is already on screen, so the GPS flow and a
     * tap cannot stack two sheets; isShowLoc shows or hides the GPS update block. The shared
     * fields txtAddress, spinState, spinCity, rlCitySpinner, shimmerFrameLayout and tvLocationText
     * are pointed at this sheet's views, which getLocationData and onActivityResult then write to.
     */
    public void showLocationConfirmDialog(boolean isShowLoc) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }

        bottomSheetDialog = new BottomSheetDialog(WeatherActivity.homeActivity);
        View sheetView = LayoutInflater.from(WeatherActivity.homeActivity).inflate(R.layout.location_confirm_dialog, null);
        bottomSheetDialog.setContentView(sheetView);

        ImageView imgClose = (ImageView) sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        RelativeLayout rlUpdateLocationView = sheetView.findViewById(R.id.rlUpdateLocationView);

        if (isShowLoc) {
            rlUpdateLocationView.setVisibility(View.VISIBLE);
        } else {
            rlUpdateLocationView.setVisibility(View.GONE);
        }

        // The shimmer runs until getLocationData stops it; a sheet opened without a GPS lookup
        // keeps it running.
        shimmerFrameLayout = sheetView.findViewById(R.id.stageShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        AppCompatTextView tvTitle = (AppCompatTextView) sheetView.findViewById(R.id.tvTitle);
        txtAddress = (AppCompatTextView) sheetView.findViewById(R.id.txtAddress);
        rlCitySpinner = (RelativeLayout) sheetView.findViewById(R.id.rlCitySpinner);

        rlStateSpinner = sheetView.findViewById(R.id.rlStateSpinner1);
        spinState = sheetView.findViewById(R.id.spinnerState);
        spinCity = sheetView.findViewById(R.id.spinnerCity);
        LinearLayout llLocationGPS = (LinearLayout) sheetView.findViewById(R.id.llLocationGPS);
        llLocationGPS.setVisibility(View.VISIBLE);

        // Shows the current address field text; getLocationData replaces it once geocoding
        // finishes.
        tvLocationText = (AppCompatTextView) sheetView.findViewById(R.id.tvLocationText);
        tvLocationText.setVisibility(View.VISIBLE);
        tvLocationText.setText(address + "");

        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchCalled();
            }
        });

        AppCompatTextView tvLocationDarjKare = (AppCompatTextView) sheetView.findViewById(R.id.tvLocationDarjKare);
        // Confirming dismisses the sheet and sends the chosen location with updateSettings.
        tvLocationDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                updateSettings();
            }
        });

        // Cached profile data first sets newState and newCity and one-item spinners;
        // setStateListData then replaces the state spinner with the full list and preselects
        // newState, whose listener fills the city spinner.
        final ProfileResultData profileData = Functions.getData();
        if (profileData != null) {
            displayData(profileData);
        }

        setStateListData();

        // After setContentView the sheet view's parent is the dialog's bottom sheet container;
        // making it transparent leaves only the inflated layout's own background visible.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        View bottomSheetInternal = (View) sheetView.getParent();
        bottomSheetInternal.setBackgroundColor(WeatherActivity.homeActivity.getResources().getColor(android.R.color.transparent));

        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Geocodes latitude and longitude on a new thread, since Geocoder.getFromLocation blocks,
     * asking for results in Locale.US so names can match the table's English columns. It writes
     * newCity, newState, country, pincode and area, updates the sheet through runOnUiThread and
     * then calls updateUserLocation from the worker thread.
     */
    void getLocationData() {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        Geocoder geocoder = new Geocoder(WeatherActivity.homeActivity, Locale.US);
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address singleAddress = addresses.get(0);
                            StringBuilder addressStringBuilder = new StringBuilder();
                            // getMaxAddressLineIndex is the last valid index, so i < max leaves
                            // out that last line, and a single line at index 0 is not appended.
                            // The parts after it are joined with ", ": locality L, admin area A,
                            // country C and postal code P give "L, A, C, P", and without P the
                            // text ends "L, A, C".
                            for (int i = 0; i < singleAddress.getMaxAddressLineIndex(); i++) {
                                addressStringBuilder.append(singleAddress.getAddressLine(i));
                            }

                            if (!TextUtils.isEmpty(singleAddress.getThoroughfare())) {
                                addressStringBuilder.append(singleAddress.getThoroughfare()).append(", ");
                            }

                            if (!TextUtils.isEmpty(singleAddress.getLocality())) {
                                addressStringBuilder.append(singleAddress.getLocality()).append(", ");
                                newCity = singleAddress.getLocality();
                            }

                            if (!TextUtils.isEmpty(singleAddress.getAdminArea())) {
                                addressStringBuilder.append(singleAddress.getAdminArea()).append(", ");
                                newState = singleAddress.getAdminArea();
                            }

                            if (!TextUtils.isEmpty(singleAddress.getCountryName())) {
                                country = singleAddress.getCountryName();

                                if (!TextUtils.isEmpty(singleAddress.getPostalCode())) {
                                    addressStringBuilder.append(singleAddress.getCountryName()).append(", ");
                                } else {
                                    addressStringBuilder.append(singleAddress.getCountryName()).append("");
                                }
                            }

                            if (!TextUtils.isEmpty(singleAddress.getPostalCode())) {
                                addressStringBuilder.append(singleAddress.getPostalCode()).append("");
                                pincode = singleAddress.getPostalCode();
                            }

                            final String add = addressStringBuilder + "";
                            area = add;

                            // The sheet's address text and one-item spinners with the mapped names
                            // are set, then setStateListData rebuilds the state list with newState
                            // preselected; newState and newCity must not be null here, as both are
                            // trimmed.
                            runOnUiThread(() -> {
                                tvLocationText.setText(add + "");

                                List<String> currentState = new ArrayList<>();
                                currentState.add(stateEnglishToHindi(newState));
                                spinState.setAdapter(new SpinnerArrayAdapter(WeatherActivity.this, R.layout.spinner_item_list, currentState));

                                List<String> currentCity = new ArrayList<>();
                                currentCity.add(cityEnglishToHindi(newState.trim(), newCity.trim()));
                                spinCity.setAdapter(new SpinnerArrayAdapter(WeatherActivity.this, R.layout.spinner_item_list, currentCity));

                                setStateListData();
                            });

                            // Sends the geocoded location from the worker thread, without waiting
                            // for the UI runnable above to run.
                            updateUserLocation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The shimmer is stopped right after the thread starts, not when the address arrives.
            thread.start();
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores newState unless it is "Other", then posts the location; newState and newCity are each
     * sent in two positions. The response is ignored and a failure's message is passed to
     * TalriNex.sendEmail.
     */
    void updateUserLocation() {
        if (!newState.equalsIgnoreCase("Other")) {
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState + "");
        }

        RetrofitClient.getInstance().getApi().updateUserLocation(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(),
                TalriNex.getUserId_2(), TalriNex.getUserFullName(), "", TalriNex.getUserNumber(), newCity, newState, country, latitude + "", longitude + "", pincode, newState, newCity, area)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Initialises Places with the place_key string on first use, then opens full-screen
     * autocomplete limited to country "IN" and asking for id, name, address and coordinates; the
     * pick returns through onActivityResult with request code 202.
     */
    void onSearchCalled() {
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.place_key));
        }

        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(this);
        startActivityForResult(intent, 202);
    }

    /**
     * Same geocoding as getLocationData but fills city and state rather than newCity, plus
     * country, pincode and a text result, and reports through the given Handler. The latitude and
     * longitude parameters hide the fields of the same name, so the thread uses the values passed
     * in.
     */
    void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler, boolean isChange) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.US);
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address addressObj = addressList.get(0);
                        StringBuilder sb = new StringBuilder();

                        for (int i = 0; i < addressObj.getMaxAddressLineIndex(); i++) {
                            sb.append(addressObj.getAddressLine(i));
                        }

                        if (!TextUtils.isEmpty(addressObj.getThoroughfare())) {
                            sb.append(addressObj.getThoroughfare()).append(", ");
                        }

                        if (!TextUtils.isEmpty(addressObj.getLocality())) {
                            sb.append(addressObj.getLocality()).append(", ");
                            city = addressObj.getLocality();
                        }

                        if (!TextUtils.isEmpty(addressObj.getAdminArea())) {
                            sb.append(addressObj.getAdminArea()).append(", ");
                            state = addressObj.getAdminArea();
                        }

                        if (!TextUtils.isEmpty(addressObj.getCountryName())) {
                            country = addressObj.getCountryName();

                            if (!TextUtils.isEmpty(addressObj.getPostalCode())) {
                                sb.append(addressObj.getCountryName()).append(", ");
                            } else {
                                sb.append(addressObj.getCountryName()).append("");
                            }
                        }

                        if (!TextUtils.isEmpty(addressObj.getPostalCode())) {
                            sb.append(addressObj.getPostalCode()).append("");
                            pincode = addressObj.getPostalCode();
                        }

                        result = sb + "";

                        // With isChange, newState becomes the getState_hindi value of the row
                        // whose English name matches the trimmed geocoded state; the loop writes
                        // "Other" at each miss and breaks at a match, so it ends as "Other" only
                        // when no row matches.
                        if (isChange && !TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                            for (int i = 0; i < stateCityDataModels.size(); i++) {
                                if (state.trim().equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                    newState = stateCityDataModels.get(i).getState_hindi();
                                    break;
                                } else {
                                    newState = "Other";

                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // Only IOException is caught here; the finally block still sends a message.
                    android.util.Log.v("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // Always report back to the handler, with a fallback text when no address was found
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    // what is 1 in both cases; the bundle's "address" holds either the built text
                    // or the fallback sentence.
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = " Unable to get address for this location.";
                        bundle.putString("address", result);
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }

            }
        };
        thread.start();
    }

    /**
     * Fetches the profile behind a progress dialog titled "6"; the response goes through
     * InsertHomeFeedData.insertData and displayData, then setLocationCropView redraws the header.
     * An HTTP error only hides the dialog.
     */
    void getProfile() {
        progressBarDialog.showProgressDialogWithTitle("6");
        RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(),
                TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                progressBarDialog.hideProgressDialogWithTitle();
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseData = response.body().string();
                        if (!TextUtils.isEmpty(responseData)) {
                            JSONObject responseObj = new JSONObject(responseData);
                            if (responseObj.length() > 0) {
                                ProfileResultData profileData = new InsertHomeFeedData(responseObj).insertData();
                                displayData(profileData);
                            }
                        }

                        setLocationCropView();

                    } catch (Exception e) {
                        progressBarDialog.hideProgressDialogWithTitle();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Copies the profile's location into newState and newCity and into preferences, redraws the
     * header and puts one-item spinners with the mapped names. If the sheet has never been built
     * the spinners are null and the catch stops after the header.
     */
    void displayData(final ProfileResultData profileData) {
        try {
            if (profileData != null) {
                newState = profileData.getUserProfileData().getLocation_state();
                newCity = profileData.getUserProfileData().getLocation_city();

                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);

                if (!TextUtils.isEmpty(newState)) {
                    tvWeatherLocation.setText(cityEnglishToHindi(newState, newCity) + ", " + stateEnglishToHindi(newState));
                    tvUserLocationChange.setText(getResources().getString(R.string.str_badle));
                } else {
                    tvWeatherLocation.setText(R.string.str_nahi_he);
                    tvUserLocationChange.setText(getResources().getString(R.string.str_darj_kare));
                }

                List<String> currentState = new ArrayList<>();
                currentState.add(stateEnglishToHindi(newState));
                spinState.setAdapter(new SpinnerArrayAdapter(this, R.layout.spinner_item_list, currentState));

                List<String> currentCity = new ArrayList<>();
                currentCity.add(cityEnglishToHindi(newState, newCity));
                spinCity.setAdapter(new SpinnerArrayAdapter(this, R.layout.spinner_item_list, currentCity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void changeNumberDialog() {
        numberChangeCallback = new NumberChangeCallback() {
            @Override
            public void onDone(String data) {
                data.equalsIgnoreCase("1");
            }
        };

        // homeActivity supplies both the context and the support fragment manager; a new dialog
        // and callback are created on each call.
        changeNumberDialog = new ChangeNumberDialog(homeActivity, numberChangeCallback);
        changeNumberDialog.show(homeActivity.getSupportFragmentManager(), "changeNumberDialog");
    }

    void setSelectedCropList() {
        // The list keeps the order of masterCropList and includes only crops whose id is in the
        // saved selection. The crop matching TalriNex.getSelectedCrop() is marked "1".
        userCropData = new ArrayList<>();
        final List<String> selectedCropId = Functions.getSelectedCropIdList(sharedPreferences);
        String cropID = "";
        String position = "0";
        // Master crops A, B and C with saved ids B and C and TalriNex crop C give tabs B with "0"
        // and C with "1"; if the TalriNex crop is not among them, cropID stays empty and the first
        // tab is marked instead.
        if (masterCropList != null && masterCropList.size() > 0) {
            for (int i = 0; i < masterCropList.size(); i++) {
                if (selectedCropId.contains(masterCropList.get(i).getCrop_id())) {
                    if (masterCropList.get(i).getCrop_id().equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                        position = String.valueOf(i);
                        cropID = masterCropList.get(i).getCrop_id();
                        userCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(), masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(),
                                masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(), "1"));
                    } else {
                        userCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(), masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(),
                                masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(), "0"));
                    }
                }
            }
        }

        // The marked crop's forecast is rendered here, before the adapter exists; binding the
        // marked tab renders it again.
        if (userCropData.size() > 0) {
            if (!TextUtils.isEmpty(cropID)) {
                setWeeklyWeatherData(cropID);
            } else {
                userCropData.get(0).setStatus("1");
                setWeeklyWeatherData(userCropData.get(0).getCrop_id());
            }

            selectCropAdapter = new SelectCropAdapter(userCropData);
            rcvCrop.setAdapter(selectCropAdapter);
            rcvCrop.smoothScrollToPosition(Integer.parseInt(position));
            rcvCrop.setVisibility(View.VISIBLE);
            llCropMainView.setVisibility(View.VISIBLE);
            llNoCropAvailable.setVisibility(View.GONE);
            // The no-data card stays until setWeatherDetails finds advice; with no crops the
            // add-crop card shows instead.
            llNoDataAvailable.setVisibility(View.VISIBLE);
        } else {
            llCropMainView.setVisibility(View.GONE);
            llNoDataAvailable.setVisibility(View.GONE);
            llNoCropAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Crop tab adapter over the list it is given, which is userCropData. A tap only changes
     * statuses and redraws; binding a tab with status "1" is what calls setWeeklyWeatherData, so
     * the advisory follows the marked tab.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_crop_list_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            try {
                holder.tvTitle.setText(listdata.get(position).getDisplay_name());

                holder.llCropView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks every entry whose id equals the tapped id with "1" and all others
                        // "0"; duplicate ids would all be marked.
                        for (int i = 0; i < listdata.size(); i++) {
                            if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                listdata.get(i).setStatus("1");
                            } else {
                                listdata.get(i).setStatus("0");
                            }
                        }

                        notifyDataSetChanged();
                    }
                });

                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                    // A marked tab uses the yellow tab background when the alert banner is visible
                    // and warningType is "2", the red one for any other value, and the plain tab
                    // background when there is no banner.
                    if (relJalBharav.getVisibility() == View.VISIBLE) {
                        if (warningType.equalsIgnoreCase("2")) {
                            holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.weather_tab_bg_yellow));
                        } else {
                            holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.weather_tab_bg_red));
                        }
                    } else {
                        holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.weather_tab_bg));
                    }

                    holder.ivCrop.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.circle_shape));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(WeatherActivity.this, R.font.poppins_semibold));
                    // Rendering from the bind keeps the screen on the marked crop each time the
                    // list is redrawn.
                    setWeeklyWeatherData(listdata.get(position).getCrop_id());
                } else {
                    holder.llCropView.setBackground(null);
                    holder.ivAlert.setVisibility(View.VISIBLE);

                    if (relJalBharav.getVisibility() == View.VISIBLE) {
                        holder.ivCrop.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.circle_shape_green_bg));
                    } else {
                        holder.ivCrop.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.circle_shape_green_bg));
                    }

                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(WeatherActivity.this, R.font.poppins_medium));
                }

                // Functions.setSelectedCrop is given the crop id and the crop image view for every
                // tab.
                Functions.setSelectedCrop(listdata.get(position).getCrop_id(), holder.ivCrop);

                // The alert dot shows on every tab, yellow for warningType "2" and red for "0" or
                // "1".
                holder.ivAlert.setVisibility(View.VISIBLE);
                if (warningType.equalsIgnoreCase("2")) {
                    holder.ivAlert.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.circle_yellow_w));
                } else {
                    holder.ivAlert.setBackground(ContextCompat.getDrawable(WeatherActivity.this, R.drawable.circle_shape_red_w));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivCrop, ivAlert;
            LinearLayout llCropView;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
                ivAlert = (ImageView) itemView.findViewById(R.id.ivAlert);
            }
        }
    }

    /**
     * Stores the category and opens PostQuestionActivity with keyword_id "0", type "2" and the
     * category through activityResultLauncher.
     */
    public void getSelectedProblem(String problem_related) {
        this.problem_related = problem_related;
        Log.v("problem_related", problem_related + "");

        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Weather", "Ask Expert", "Ask Expert");

        Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
        intent.putExtra("keyword_id", "0");
        intent.putExtra("type", "2");
        intent.putExtra("problem_related", problem_related);
        activityResultLauncher.launch(intent);
    }

    /**
     * Registered as a field initialiser, so it exists before the activity starts, as
     * registerForActivityResult requires; RESULT_OK from the question screen opens the success
     * dialog and any other result does nothing.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Functions.openPostQuestionSuccessDialog(WeatherActivity.this);
                    }
                }
            });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(WeatherActivity.this, true, "");
    }
}
