/*
 * Asks for location permission, finds the device position, turns it into an address, and opens the
 * home screen. A tap on tvNa skips straight to setNextScreen. A tap on tvHa runs a Dexter
 * permission check. After a grant, the position comes from EasyLocationFetch, or else from the
 * fused provider's last location or one fresh fix. Each of these sources ends in
 * getUserLocationData, which saves the coordinates and starts a geocoding thread. That thread
 * fills the shared city, state, area and pincode fields, matches them against the bundled state
 * and city list, and calls updateUserLocation to upload them and move on through setNextScreen.
 */
package com.talrinex.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.data.UserProfileData;
import com.talrinex.database.AppDatabase;
import com.talrinex.locationFetcher.EasyLocationFetch;
import com.talrinex.locationFetcher.GPSHelper;
import com.talrinex.locationFetcher.GeoLocationModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.views.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends AppCompatActivity implements InitInterface {

    /**
     * Request code passed to ActivityCompat.requestPermissions in requestPermissions;
     * onRequestPermissionsResult ignores any result whose code differs from it.
     */
    int PERMISSION_ID = 10101;
    SharedPreferences sharedPreferences;
    AppCompatTextView tvNa, tvHa;
    ProgressBar progressBar;
    AppDatabase appDatabase;
    /**
     * Shared between the location callbacks, which write them, and getUserLocationData and
     * updateUserLocation, which read them. They stay 0.0 until a fix arrives, so a skip path that
     * still uploads sends "0.0".
     */
    double latitude = 0.0d, longitude = 0.0d;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * country keeps "India" when the geocoder returns no country name. newState and newCity hold
     * the matched list values and become "Other" when no match is found. city and state keep their
     * earlier values when the geocoded field is empty.
     */
    String city = "", state = "", area = "", country = "India", pincode = "", newState = "", newCity = "";
    /**
     * Filled in onCreate and read on the geocoder thread during matching. An empty list leaves
     * newState and newCity at "Other".
     */
    ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the locale from LocaleManager, so resources in this screen
        // resolve in that language.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        appDatabase = AppDatabase.getDatabase(this);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // Parsed before any click can start geocoding, because getAddressFromLocation reads this
        // list for matching.
        stateCityDataModels = Functions.parseStateCityListData(this, sharedPreferences);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        Functions.setUserScreenTrackEvent(appDatabase, "Location", "0");
        Functions.setFirebaseUserEventTrack("EVENT_LOCATION");
        Functions.setAudioFeature(this, "location_permission");
        // init must run before setListener, because the listeners attach to views that init looks
        // up.
        init();
        setListener();
    }

    @Override
    public void init() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        tvNa = (AppCompatTextView) findViewById(R.id.tvNa);
        tvHa = (AppCompatTextView) findViewById(R.id.tvHa);
    }

    @Override
    public void setListener() {

        tvNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNextScreen();
            }
        });

        tvHa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dexter.withContext(LocationActivity.this)
                        .withPermissions(
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // True only when both fine and coarse location are granted.
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    // A non-null address means EasyLocationFetch already has a
                                    // position, so getLocationData uses it. Note that
                                    // getLocationData builds a second EasyLocationFetch to read it
                                    // again.
                                    GeoLocationModel geoLocationModel = new EasyLocationFetch(LocationActivity.this, getResources().getString(R.string.place_key)).getLocationData();
                                    if (geoLocationModel.getAddress() != null) {
                                        getLocationData();
                                    } else {
                                        getLastLocation();
                                    }

                                } else {
                                    // The outcome arrives in onRequestPermissionsResult, matched
                                    // by PERMISSION_ID.
                                    requestPermissions();
                                }
                                // Runs after both branches and apart from them. It writes the last
                                // known coordinates into the same preference keys that
                                // getUserLocationData writes.
                                fetchLocation();

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // Continues straight to the system dialog, with no rationale
                                // screen of its own.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
        });
    }

    /**
     * Uses GPSHelper to check location requirements and hands it this callback. If GPS is off, the
     * callback goes to enableGPS; otherwise onGPSEnabled reads the fused last location and stores
     * it as strings in preferences. It does not touch the latitude and longitude fields or
     * navigation.
     */
    void fetchLocation() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        GPSHelper gpsHelper = new GPSHelper(this);

        gpsHelper.checkLocationRequirements(new GPSHelper.GPSCallback() {
            @Override
            public void onPermissionGranted() {
                // Check GPS
                if (!gpsHelper.isGPSEnabled()) {
                    gpsHelper.enableGPS(this);
                } else {
                    onGPSEnabled();
                }
            }

            @Override
            public void onGPSEnabled() {
                // Store the last known location
                try {
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(LocationActivity.this, location -> {
                                // The fused provider can return null when it has no cached fix;
                                // then nothing is stored.
                                if (location != null) {
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();
                                    // Stored by string concatenation, for example 18.52 becomes
                                    // "18.52".
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Latitude", "" + latitude);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Longitude", "" + longitude);
                                }
                            })
                            .addOnFailureListener(LocationActivity.this, e -> {
                                Log.e("Location", "Error: " + e.getMessage());
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGPSDisabled() {
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            // Only grantResults[0] is checked. Given the order used in requestPermissions, that
            // entry is coarse location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // One location source is used after a grant, chosen as in onPermissionsChecked.
                // With location off, getLocationData moves on instead of asking again.
                GeoLocationModel geoLocationModel = new EasyLocationFetch(this, getResources().getString(R.string.place_key)).getLocationData();
                if (geoLocationModel.getAddress() != null || !isLocationEnabled()) {
                    getLocationData();
                } else {
                    getLastLocation();
                }
            }
        }
    }

    /**
     * Re-reads EasyLocationFetch. With an address, it copies the coordinates into the fields and
     * geocodes them. Without one, it skips to the home screen with no location. An exception is
     * only printed, and the screen stays open.
     */
    void getLocationData() {
        try {
            GeoLocationModel geoLocationModel = new EasyLocationFetch(this, getResources().getString(R.string.place_key)).getLocationData();
            if (geoLocationModel.getAddress() != null) {
                latitude = geoLocationModel.getLattitude();
                longitude = geoLocationModel.getLongitude();
                getUserLocationData();
            } else {
                setNextScreen();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the blocking Geocoder lookup on a new thread and asks for at most one result. handler
     * receives a message with what = 1 and an "address" string. isLocationChange = true enables
     * list matching and the upload.
     */
    void getAddressFromLocation(
            final double latitude, final double longitude,
            final Handler handler, boolean isLocationChange) {

        Thread thread = new Thread() {
            @Override
            public void run() {
                // Locale.US returns English names, to match the getState_english and
                // getCity_english comparisons below.
                Geocoder geocoder = new Geocoder(LocationActivity.this, Locale.US);
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        // The loop stops before getMaxAddressLineIndex, so an address whose only
                        // line is at index 0 adds no address lines here.
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));
                        }
                        // Example: MG Road, Pune, Maharashtra, India, 411001 builds "MG Road,
                        // Pune, Maharashtra, India, 411001". Parts that are missing are skipped.
                        if (!TextUtils.isEmpty(address.getThoroughfare())) {
                            sb.append(address.getThoroughfare()).append(", ");
                        }
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality()).append(", ");
                            city = address.getLocality();
                        }
                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea()).append(", ");
                            state = address.getAdminArea();
                        }
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            // The country gets a trailing ", " only when a postal code follows, so
                            // the string never ends in a separator after the country.
                            if (!TextUtils.isEmpty(address.getPostalCode())) {
                                sb.append(address.getCountryName()).append(", ");
                            } else {
                                sb.append(address.getCountryName()).append("");
                            }
                        }
                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            sb.append(address.getPostalCode()).append("");
                            pincode = address.getPostalCode();
                        }

                        result = sb.toString();
                        // area keeps the full assembled string, which updateUserLocation sends to
                        // the server.
                        area = result;
                        if (isLocationChange) {
                            // Reset before matching, so a failed match sends "Other", and
                            // updateUserLocation then leaves the stored state unchanged.
                            newState = "Other";
                            newCity = "Other";
                            if (!TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                                for (int i = 0; i < stateCityDataModels.size(); i++) {
                                    // The state comparison is trimmed and ignores case, so "
                                    // maharashtra" matches "Maharashtra". City is compared
                                    // ignoring case but untrimmed, and only within the matched
                                    // state's cities. The first city hit ends the inner loop, but
                                    // the outer loop keeps scanning, so a later duplicate state
                                    // entry overwrites newState.
                                    if (state.trim().equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                        newState = stateCityDataModels.get(i).getState_english();
                                        for (int ic = 0; ic < stateCityDataModels.get(i).getCityList().size(); ic++) {
                                            if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(ic).getCity_english())) {
                                                newCity = stateCityDataModels.get(i).getCityList().get(ic).getCity_english();
                                                break;
                                            }
                                        }
                                    }
                                }
                                android.util.Log.v("+++ Location ++", "-" + state + "-" + newState + "-" + city);
                            }
                            // Sent also when the geocoded state is empty or the state/city
                            // list is empty; newState and newCity then stay "Other".
                            updateUserLocation();
                        }

                    }
                } catch (IOException e) {
                    android.util.Log.v("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // Runs in finally, so the handler gets a message even after an IOException.
                    // Both branches use what = 1 and the "address" key.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                        message.sendToTarget();
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = " Unable to get address for this location.";
                        bundle.putString("address", result);
                        message.setData(bundle);
                        // Reached on a geocoder failure or an empty result, where matching never
                        // ran. newState and newCity keep their earlier values. With their initial
                        // "" the empty state is stored, and setNextScreen then falls back to the
                        // profile data.
                        updateUserLocation();
                        message.sendToTarget();
                    }

                }
            }
        };
        thread.start();
    }

    /**
     * Saves the coordinates, then starts geocoding with isLocationChange true, so the thread goes
     * on to match, upload and navigate.
     */
    void getUserLocationData() {
        try {
            android.util.Log.e("+++ Location ++", "-" + latitude + "-" + longitude);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Latitude", "" + latitude);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Longitude", "" + longitude);
            getAddressFromLocation(latitude, longitude, new GeocoderHandler(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from the geocoder thread. It saves the matched state unless it is "Other",
     * then queues the upload asynchronously. A response triggers TalriNex.callAPIs, and a failure
     * passes the error text to TalriNex.sendEmail.
     */
    void updateUserLocation() {
        if (!newState.equalsIgnoreCase("Other")) {
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", "" + newState);
        }
        RetrofitClient.getInstance().getApi().updateUserLocation(
                TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(this), TalriNex.getFCMToken(), TalriNex.getUserId_2(),
                TalriNex.getUserFullName(), ""
                , TalriNex.getUserNumber(), newCity, newState, country, "" + latitude, "" + longitude, pincode,
                state, city, area
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TalriNex.callAPIs(LocationActivity.this, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
        // Navigation does not wait for the upload to finish.
        setNextScreen();
    }

    /**
     * Can run on the geocoder thread through updateUserLocation, so the progress bar change is
     * posted to the UI thread. When no state is stored yet, it takes the profile's location_state
     * and location_city, or else its area state and city, and stores the city alongside any
     * non-empty state.
     */
    void setNextScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_User_State", ""))) {
            ProfileResultData profileResultData = Functions.getData();
            if (profileResultData != null) {
                UserProfileData userProfileData = profileResultData.getUserProfileData();
                if (userProfileData != null) {
                    newState = userProfileData.getLocation_state();
                    newCity = userProfileData.getLocation_city();
                    if (!TextUtils.isEmpty(newState)) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", "" + newState);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", "" + newCity);
                    } else {
                        newState = userProfileData.getLocation_area_state();
                        newCity = userProfileData.getLocation_area_city();
                        if (!TextUtils.isEmpty(newState)) {
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", "" + newState);
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", "" + newCity);
                        }
                    }
                }
            }
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromLaunch", "N");
        intent.putExtra("pageType", "salah");
        // CLEAR_TOP and NEW_TASK together with finishAffinity remove this task's screens, so Back
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @SuppressLint("MissingPermission")
    void getLastLocation() {
        if (isLocationEnabled()) {
            mFusedLocationClient.getLastLocation().addOnCompleteListener(
                    new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            Location location = task.getResult();
                            if (location == null) {
                                requestNewLocationData();
                            } else {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                getUserLocationData();
                            }
                        }
                    }
            );
        } else {
            // When location services are off, this asks for permissions again instead of opening
            // settings.
            requestPermissions();
        }
    }

    void requestNewLocationData() {
        // One high-accuracy fix: setNumUpdates(1) stops after the first callback. The interval
        // values are in milliseconds.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        // Replaces the field's client with a new instance before requesting updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        Location mLastLocation = locationResult.getLastLocation();
                        // The coordinates from this single result then go through the same save,
                        // geocode and upload path.
                        super.onLocationResult(locationResult);
                        latitude = mLastLocation.getLatitude();
                        longitude = mLastLocation.getLongitude();
                        getUserLocationData();
                    }
                },
                Looper.myLooper()
        );
    }


    /**
     * Coarse is listed first, which is why grantResults[0] in onRequestPermissionsResult refers to
     * coarse location.
     */
    void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID
        );
    }

    boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled counts as location on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
