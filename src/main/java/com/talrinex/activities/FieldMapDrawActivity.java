/*
 * Shows a hybrid map where the user marks a field boundary by tapping its corners, or views a
 * boundary passed in as JSON, and then names the field, answers a yes/no question and uploads it.
 * The boundary extra decides the mode on start. While the field-point flag is unset, a new field
 * first shows an intro video sheet, and every way out of that sheet leads into location setup;
 * otherwise location setup starts at once. Location setup asks for fine-location permission,
 * checks the device location settings, requests the map, recentres it on the last known fix and
 * stores that fix in shared preferences. Map taps add points to drawnPoints, which drives the
 * polygon, the markers and finally the JSON and acre size that syncFarmerData sends. A success
 * reply shows the success view, and the next tap returns the boundary, name, size, position and
 * time to the caller through the activity result.
 */
package com.talrinex.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.maps.android.SphericalUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.database.AppDatabase;
import com.talrinex.locationFetcher.GPSHelper;
import com.talrinex.services.RetrofitClient;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.FitVideoView;
import com.talrinex.views.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so loadMapFragment can pass the activity itself to getMapAsync and
 * receive the map in onMapReady.
 */
public class FieldMapDrawActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Intervals in milliseconds for the high-accuracy request that getLocation builds. The request
     * only feeds the location settings check; no updates are subscribed with it here.
     */
    private static final int LOCATION_UPDATE_INTERVAL = 10000;
    private static final int LOCATION_FASTEST_INTERVAL = 5000;
    /**
     * Upper limit on tapped points. The map click listener refuses the next tap once drawnPoints
     * holds this many, so with 1000 points the 1001st tap only shows a toast.
     */
    private static final int MAX_POLYGON_POINTS = 1000;

    /**
     * Assigned only in onMapReady. The location callbacks and the drawing methods dereference it,
     * so they depend on the map callback having run.
     */
    private GoogleMap mMap;
    /**
     * Empty grey line that several location callbacks and setupPolyline create. Each creation
     * overwrites this reference, so clearDrawnPolygon removes only the most recent one.
     */
    private Polyline polyline;
    private SharedPreferences sharedPreferences;
    private AppDatabase appDatabase;
    private ExecutorService executorService;
    private Handler mainHandler;
    /**
     * Shared by every last-known-location request in this class; created in onCreate before any
     * location path can run.
     */
    private FusedLocationProviderClient fusedLocationClient;

    // Map Components
    private final float landZoom = 17;
    /**
     * Fallback position until a fix is known. fetchLocation replaces it with the stored preference
     * values, and moveToCurrentLocation and enableMyLocation overwrite it with a live fix. It is
     * also returned to the caller with the boundary.
     */
    private double latitude = 23.030940;
    private double longitude = 72.492280;

    /**
     * boundaryJson starts as the caller's extra and picks view or new-field mode.
     * storeMapBountryData replaces it with the uploaded array, which is what goes back in the
     * result. farmName and farmSize are filled just before the upload.
     */
    private String boundaryJson = "", farmName = "", farmSize = "";
    private LinearLayout llQuestionView, llSuccessView;
    /**
     * Points in tap order, or in JSON order when loaded. The polygon, the submit check and the
     * upload all read this list, and both clearDrawnPolygon and storeMapBountryData empty it.
     */
    private List<LatLng> drawnPoints = new ArrayList<>();
    /**
     * Drawn once three or more points exist. It is removed and rebuilt on every added point rather
     * than updated in place.
     */
    private Polygon drawnPolygon;

    /**
     * Holds markers for tapped points only, so clearFieldMarkers can remove them. Loaded boundary
     * points get no markers, and the current-location marker is not kept here.
     */
    private List<Marker> fieldMarkers = new ArrayList<>();
    private Bitmap labelBitmapCache;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the LocaleManager locale before the activity attaches, so
        // resources resolved from then on use that language.
        super.attachBaseContext(LocaleManager.setLocale(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the inflated layout and string
        // lookups already use the default language.
        Functions.setLocale(this, TalriNex.getDefaultLanguage());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_map_draw);

        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        executorService = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Without extras boundaryJson stays empty, which initializeComponents reads as new-field
        // mode.
        if (getIntent().getExtras() != null) {
            boundaryJson = getIntent().getExtras().getString("boundaryJson", "");
        }
        // initializeComponents may already start location setup and the map request.
        // setupClickListeners then wires the buttons that read drawnPoints.
        initializeComponents();
        setupClickListeners();

    }

    /**
     * Seeds latitude and longitude from the stored preference strings, falling back to the current
     * field values as text. It then uses GPSHelper to confirm permission and GPS before asking for
     * the last known fix. A stored value that is not a number makes parseDouble throw here.
     */
    void fetchLocation() {
        latitude = Double.parseDouble(sharedPreferences.getString("SharedPreferences_Latitude", latitude + ""));
        longitude = Double.parseDouble(sharedPreferences.getString("SharedPreferences_Longitude", longitude + ""));

        GPSHelper gpsHelper = new GPSHelper(this);
        gpsHelper.checkLocationRequirements(new GPSHelper.GPSCallback() {
            @Override
            public void onPermissionGranted() {
                // With GPS off, this callback object is handed to enableGPS; with GPS on, the fix
                // is requested straight away.
                if (!gpsHelper.isGPSEnabled()) {
                    gpsHelper.enableGPS(this);
                } else {
                    onGPSEnabled();
                }
            }

            // A denial does nothing more in this callback; the fields keep the stored or fallback
            // position.
            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onGPSEnabled() {
                try {
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(FieldMapDrawActivity.this, location -> {
                                // getLastLocation can report null when no fix is cached. Then
                                // nothing is stored and the map is not moved.
                                if (location != null) {

                                    // These locals shadow the fields, so this path writes only the
                                    // preferences. The fields change when enableMyLocation gets
                                    // its own fix.
                                    double latitude;
                                    double longitude;
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();

                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Latitude", latitude + "");
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Longitude", longitude + "");

                                    // enableMyLocation asks for the last location again, updates
                                    // the fields and recentres the map.
                                    enableMyLocation();
                                }
                            })
                            .addOnFailureListener(FieldMapDrawActivity.this, e -> {
                                Log.e("Location", "Error: " + e.getMessage());
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGPSDisabled() {

            }
        });
    }

    /**
     * Fills the header and reward texts and picks new-field or view mode from boundaryJson. The
     * mode also decides whether location setup starts now or after the intro video.
     */
    private void initializeComponents() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvEdit = findViewById(R.id.tvEdit);
        ImageView ivBeta = findViewById(R.id.ivBeta);
        LinearLayout llFarmEditView = findViewById(R.id.llFarmEditView);
        LinearLayout llFarmView = findViewById(R.id.llFarmView);

        TextView tvFiledFarmData = findViewById(R.id.tvFiledFarmData);
        tvFiledFarmData.setText(Functions.getCropName(this, TalriNex.getSelectedCrop()) + " " + getResources().getString(R.string.str_farm_share_text));

        // Edit switches back to drawing mode and discards the current drawing, including a loaded
        // boundary, so the user draws again from the start.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFarmEditView.setVisibility(View.VISIBLE);
                llFarmView.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);

                clearDrawnPolygon();
            }
        });

        // The reward badge starts hidden and is shown only for a new field while the field-point
        // flag is unset.
        LinearLayout llFieldReward = findViewById(R.id.llFieldReward);
        llFieldReward.setVisibility(View.GONE);
        TextView tvFieldReward = findViewById(R.id.tvFieldReward);
        tvFieldReward.setText("+" + RewardPoints.getAddFieldRewardPoint(sharedPreferences));

        // An empty boundaryJson means a new field: the drawing controls and beta icon show, and
        // edit is hidden.
        if (TextUtils.isEmpty(boundaryJson)) {
            tvTitle.setText(getResources().getString(R.string.str_khet_ki_sima_jode));
            tvEdit.setVisibility(View.GONE);
            llFarmEditView.setVisibility(View.VISIBLE);
            llFarmView.setVisibility(View.GONE);
            ivBeta.setVisibility(View.VISIBLE);

            // In new-field mode without the field-point flag, location setup starts from the intro
            // video dialog, when it is closed, completes or fails. Once the flag is set, it starts
            // here directly.
            if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Field_Point", ""))) {
                llFieldReward.setVisibility(View.VISIBLE);
                showVideoViewDialog();
            } else {
                setupLocationServices();
            }

        } else {
            // View mode shows the saved-farm panel with an edit button; drawing stays off until
            // edit is tapped.
            tvTitle.setText(getResources().getString(R.string.str_apka_farm));

            tvEdit.setVisibility(View.VISIBLE);
            llFarmEditView.setVisibility(View.GONE);
            llFarmView.setVisibility(View.VISIBLE);
            ivBeta.setVisibility(View.GONE);

            setupLocationServices();
        }

        ivBeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBetaAlert(ivBeta);
            }
        });

    }

    /**
     * Shows a non-modal tooltip with the beta text below the anchor view. Any exception while
     * building or showing it is printed, and the screen carries on.
     */
    void setBetaAlert(View ancher) {
        try {
            new SimpleTooltip.Builder(this)
                    .anchorView(ancher)
                    .gravity(Gravity.BOTTOM)
                    .arrowDirection(4)
                    .modal(false)
                    .animated(false)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.LTGRAY)
                    .highlightShape(8)
                    .overlayOffset(9)
                    .ignoreOverlay(true)
                    .text(R.string.str_beta_text)
                    .focusable(true)
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        // Closing finishes without calling setResult, so the caller receives RESULT_CANCELED.
        findViewById(R.id.ivClose).setOnClickListener(view -> finish());
        findViewById(R.id.llClear).setOnClickListener(view -> clearDrawnPolygon());
        findViewById(R.id.submit_polygon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs at least one point. One or two points still open the name dialog
                // and reach the upload, where the area comes out as 0.00 acres.
                if (!drawnPoints.isEmpty()) {
                    showFarmNameDialog();
                } else
                    Toast.makeText(FieldMapDrawActivity.this, getResources().getString(R.string.str_select_your_boundaries), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the point list and removes the polygon, the latest polyline and the tracked markers.
     * It nulls the references so later removals skip them.
     */
    private void clearDrawnPolygon() {
        drawnPoints.clear();
        if (drawnPolygon != null) {
            drawnPolygon.remove();
            drawnPolygon = null;
        }

        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }

        // Clear all markers
        clearFieldMarkers();
    }


    private void clearFieldMarkers() {
        // The check only guards the reference; the list is created with the activity and never
        // reassigned.
        if (fieldMarkers != null) {
            for (Marker marker : fieldMarkers) {
                marker.remove();
            }
            fieldMarkers.clear();
        }
    }

    /**
     * Without fine-location permission it requests it with code 101, and
     * onRequestPermissionsResult carries on with getLocation. With permission, getLocation runs
     * now. fetchLocation runs in both cases and makes its own permission check through GPSHelper.
     */
    private void setupLocationServices() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else
            getLocation();

        fetchLocation();
    }


    /**
     * Asks the fragment for the map asynchronously; onMapReady receives it and assigns mMap.
     */
    private void loadMapFragment() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        LatLng latLng = new LatLng(latitude, longitude);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, landZoom));

    }

    @Override
    protected void onDestroy() {
        // Stops the single-thread executor so its thread does not outlive the activity, and frees
        // the label bitmap if one is held.
        super.onDestroy();
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        if (labelBitmapCache != null && !labelBitmapCache.isRecycled()) {
            labelBitmapCache.recycle();
        }
        System.gc();
    }

    /**
     * Handles the my-location button. It recentres on the last known fix, stores it in the fields
     * and preferences, places a plain marker there and starts a new empty polyline. A missing
     * permission is requested, but the fix request still follows, and any exception from it is
     * printed.
     */
    void moveToCurrentLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }

            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Latitude", latitude + "");
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Longitude", longitude + "");


                    LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, landZoom));
                    // This marker does not go into fieldMarkers, so clearing the drawing leaves it
                    // on the map.
                    mMap.addMarker(new MarkerOptions().position(currentLocation));

                    PolylineOptions polylineOptions = new PolylineOptions()
                            .color(Color.LTGRAY)
                            .width(3 * 3)
                            .clickable(false);
                    polyline = mMap.addPolyline(polylineOptions);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Receives the map requested in loadMapFragment. Configuration, listeners and the saved
        // boundary follow in that order inside one try, so an exception in an earlier step skips
        // the later ones.
        mMap = googleMap;

        try {
            setupMapConfiguration();
            setupMapListeners();
            // Load existing boundary if editing
            loadExistingBoundary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupMapConfiguration() {
        // Hybrid shows satellite imagery with labels, so field edges can be seen while tapping.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Enable my location layer
        mMap.setMyLocationEnabled(true);

        // Enable location button
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Compass, tilt and rotation are off, so the map stays flat and north-up while points are
        // placed.
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

    }

    private void setupMapListeners() {
        // My location button click
        mMap.setOnMyLocationButtonClickListener(() -> {
            moveToCurrentLocation();
            // Returning false lets the map also run its default camera move to the user location
            // after moveToCurrentLocation starts.
            return false;
        });

        // Map click for drawing polygon
        mMap.setOnMapClickListener(latLng -> {
            // The check runs before adding, so drawnPoints never grows past MAX_POLYGON_POINTS
            // through taps.
            if (drawnPoints.size() >= MAX_POLYGON_POINTS) {
                Toast.makeText(this, "Maximum points reached", Toast.LENGTH_SHORT).show();
                return;
            }
            addPointToPolygon(latLng);
        });
    }

    /**
     * Adds a tapped point, rebuilds the filled polygon once three or more points exist, and adds a
     * centred marker that clearFieldMarkers can remove later. For example, the first two taps add
     * markers only, and the third draws a triangle.
     */
    private void addPointToPolygon(LatLng latLng) {
        drawnPoints.add(latLng);
        // The old polygon is removed first so that a new one is not stacked over it on each tap.
        if (drawnPolygon != null) {
            drawnPolygon.remove();
        }

        if (drawnPoints.size() >= 3) {
            // Tapped drawing uses a stroke 2 wide; a loaded boundary uses 9.
            drawnPolygon = mMap.addPolygon(new PolygonOptions()
                    .addAll(drawnPoints)
                    .strokeColor(Color.BLUE)
                    .fillColor(0x550000ff)
                    .strokeWidth(2));
        }

        // Add marker
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.uria_selected))
                .anchor(0.5f, 0.5f)
                .draggable(false);
        Marker marker = mMap.addMarker(markerOptions);
        fieldMarkers.add(marker);
    }

    /**
     * Parses boundaryJson as an array of objects with lat and lng into drawnPoints, draws it when
     * it has three or more points, then places the camera and adds a grey polyline. Points are
     * appended, so anything already in the list stays ahead of them.
     */
    private void loadExistingBoundary() {
        if (!TextUtils.isEmpty(boundaryJson)) {
            try {
                JSONArray jsonArray = new JSONArray(boundaryJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // A missing or non-numeric lat or lng throws JSONException and stops parsing.
                    // Points read before it stay in drawnPoints, but no polygon is drawn, because
                    // drawing comes after the loop in the same try.
                    double lat = obj.getDouble("lat");
                    double lng = obj.getDouble("lng");
                    drawnPoints.add(new LatLng(lat, lng));
                }

                // Draw the polygon
                if (drawnPolygon != null) {
                    drawnPolygon.remove();
                }

                // Loaded points get no markers; only the polygon shows the boundary.
                if (drawnPoints.size() >= 3) {
                    PolygonOptions options = new PolygonOptions()
                            .addAll(drawnPoints)
                            .strokeColor(Color.BLUE)
                            .fillColor(0x550000ff)
                            .strokeWidth(3 * 3);
                    drawnPolygon = mMap.addPolygon(options);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // With permission, the camera follows the live fix through enableMyLocation. Without it,
        // the camera jumps to the stored or fallback coordinates at zoom 17.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation();
        } else {
            LatLng latLng = new LatLng(latitude, longitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, landZoom));
        }

        setupPolyline();

    }

    /**
     * Adds an empty, non-clickable grey line and keeps it as polyline, replacing any earlier
     * reference.
     */
    private void setupPolyline() {
        PolylineOptions polylineOptions = new PolylineOptions()
                .color(Color.LTGRAY)
                .width(3 * 3)
                .clickable(false);
        polyline = mMap.addPolyline(polylineOptions);
    }


    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks whether the device location settings satisfy a high-accuracy request. If they do,
     * enableMyLocation recentres the map. If the failure can be resolved, the system dialog opens
     * with code 102 and its answer arrives in onActivityResult. The map is requested right away,
     * without waiting for the check.
     */
    void getLocation() {
        try {
            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(LOCATION_UPDATE_INTERVAL)
                    .setFastestInterval(LOCATION_FASTEST_INTERVAL);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(this);
            client.checkLocationSettings(builder.build())
                    .addOnSuccessListener(locationSettingsResponse -> {
                        enableMyLocation();
                    }).addOnFailureListener(e -> {
                        // Failures that cannot be resolved are dropped, and the map keeps its
                        // current position.
                        if (e instanceof ResolvableApiException) {
                            try {
                                ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                                resolvableApiException.startResolutionForResult(FieldMapDrawActivity.this, 102);
                            } catch (IntentSender.SendIntentException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

            loadMapFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recentres the map on the last known fix and stores it in the fields and preferences. When
     * fine-location permission is missing, it requests it with code 101 instead; a granted request
     * comes back through onRequestPermissionsResult, which calls this method again.
     */
    void enableMyLocation() {
        try {
            if (ContextCompat
                    .checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission to access the location is missing.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
            } else {
                fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    // No cached fix means no update and no camera move.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Latitude", latitude + "");
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Longitude", longitude + "");

                        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, landZoom));

                        PolylineOptions polylineOptions = new PolylineOptions()
                                .color(Color.LTGRAY)
                                .width(3 * 3)
                                .clickable(false);
                        // Each fix adds another empty polyline and overwrites the reference.
                        polyline = mMap.addPolyline(polylineOptions);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined settings dialog (code 102) ends here, so the dialog is not shown again.
        if (requestCode == 102 && resultCode != RESULT_OK) {
            return;
        }
        // Every other outcome, including an accepted settings dialog or an unrelated request code,
        // repeats the settings check and the recentre.
        getLocation();

        enableMyLocation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 101 is handled here. A denial leaves the map where it is, and nothing is
        // retried.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
                enableMyLocation();
            }
        }
    }

    /**
     * Shows the intro video in a bottom sheet that starts expanded, and hands over to location
     * setup once the sheet is left. The swipe, close, completion and error paths each dismiss the
     * sheet and lead to setupLocationServices; completion first goes through a Dexter permission
     * check.
     */
    void showVideoViewDialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View dialog = LayoutInflater.from(this).inflate(R.layout.show_field_gif_dialog, null);
        mBottomSheetDialog.setContentView(dialog);

        // design_bottom_sheet is the sheet container of the Material dialog. When it is found, it
        // is sized to its content and expanded with a peek height of zero, so a swipe down goes
        // straight to hidden. Otherwise the parent of the content view gets the same hideable,
        // expanded behaviour without the size change.
        View bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(true);
            behavior.setPeekHeight(0);

            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.requestLayout();

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            mBottomSheetDialog.dismiss();
                            // A swipe to hidden does not go through the close button, so location
                            // setup starts here as well.
                            setupLocationServices();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } else {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) dialog.getParent());
            behavior.setHideable(true);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            mBottomSheetDialog.dismiss();
                            setupLocationServices();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });

        }

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing skips the rest of the video and starts location setup directly.
                mBottomSheetDialog.dismiss();
                setupLocationServices();
            }
        });


        try {

            final TextView tvTitleText = dialog.findViewById(R.id.tvTitleText);
            tvTitleText.setText(Functions.getCropName(this, TalriNex.getSelectedCrop()) + " " + getResources().getString(R.string.str_farm_video_title));

            ImageView ivAudioPlay = dialog.findViewById(R.id.ivAudioPlay);
            ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the title text aloud through Functions.PlayTTSpeaker, passing the play
                    // icon and a new progress bar.
                    Functions.PlayTTSpeaker(1, tvTitleText.getText().toString(), new ProgressBar(FieldMapDrawActivity.this), ivAudioPlay);
                }
            });

            FitVideoView videoView = dialog.findViewById(R.id.videoView);
            // Builds an android.resource URI for the raw video bundled in this package.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.field_video);
            videoView.setVideoURI(video);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion closes the sheet and asks Dexter for fine and coarse location.
                    // onPermissionsChecked calls setupLocationServices whatever the report holds,
                    // and that method then checks the permission again itself.
                    mBottomSheetDialog.dismiss();
                    Dexter.withContext(FieldMapDrawActivity.this)
                            .withPermissions(
                                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    setupLocationServices();
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                    // Continuing lets the system permission dialog appear without
                                    // a custom explanation first.
                                    token.continuePermissionRequest();
                                }
                            })
                            .check();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // An error ends the video path the same way the close button does.
                    mBottomSheetDialog.dismiss();
                    setupLocationServices();
                    return false;
                }
            });

            videoView.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialog.getParent()).getLayoutParams();
        ((View) dialog.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches do not close the dialog. Only the close button, video
        // completion or error, or a swipe to hidden ends it. The swipe also starts location
        // setup.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    /**
     * Builds the bottom sheet that collects a farm name and a yes/no answer and drives the
     * two-step submit. It keeps its question and success views in fields so the upload callback in
     * syncFarmerData can switch between them.
     */
    void showFarmNameDialog() {
        // A one-element array lets the click listeners change the value: empty means unanswered,
        // "1" means yes and "0" means no. The value is passed on as metaData.
        String[] selection = new String[]{""};

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View dialog = LayoutInflater.from(this).inflate(R.layout.show_farm_name_dialog, null);
        mBottomSheetDialog.setContentView(dialog);


        //Close dialog
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        //Crop Icon
        ImageView ivCropIcon = dialog.findViewById(R.id.ivCropIcon);
        Functions.setSelectedCrop(TalriNex.getSelectedCrop(), ivCropIcon);


        EditText edtFarmName = dialog.findViewById(R.id.edtFarmName);
        llQuestionView = dialog.findViewById(R.id.llQuestionView);
        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        llSuccessView = dialog.findViewById(R.id.llSuccessView);
        llSuccessView.setVisibility(View.GONE);

        TextView tvAddRewardPoints = dialog.findViewById(R.id.tvAddPoints);
        tvAddRewardPoints.setText("+" + RewardPoints.getAddFieldRewardPoint(sharedPreferences));

        TextView tvShareBtn = dialog.findViewById(R.id.tvShareBtn);
        tvShareBtn.setText(Functions.getCropName(this, TalriNex.getSelectedCrop()) + " " + getResources().getString(R.string.str_farm_share_text));

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing one answer highlights it and resets the other to the unselected style;
                // tapping the same answer again keeps the value.
                selection[0] = "1";
                txtYes.setBackground(ContextCompat.getDrawable(FieldMapDrawActivity.this, R.drawable.indicator_selected));
                txtNo.setBackground(ContextCompat.getDrawable(FieldMapDrawActivity.this, R.drawable.rect_bunai_yes));
                txtYes.setTextColor(getResources().getColor(R.color.white));
                txtNo.setTextColor(getResources().getColor(R.color.bunai_yes));

            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection[0] = "0";
                txtNo.setBackground(ContextCompat.getDrawable(FieldMapDrawActivity.this, R.drawable.indicator_selected));
                txtYes.setBackground(ContextCompat.getDrawable(FieldMapDrawActivity.this, R.drawable.rect_bunai_yes));
                txtNo.setTextColor(getResources().getColor(R.color.white));
                txtYes.setTextColor(getResources().getColor(R.color.bunai_yes));

            }
        });


        TextView tvDarjKare = dialog.findViewById(R.id.tvDarjKare);
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field-point flag is written on every tap, before the answer is checked, so
                // from then on a new field skips the intro video and the reward badge.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Field_Point", "1");

                // The submit button works in two steps. The first tap with an answer uploads the
                // boundary, and the success view shows once the server has saved it. The next tap
                // returns the result to the caller and closes the screen.
                if (llSuccessView.getVisibility() == View.VISIBLE) {
                    mBottomSheetDialog.dismiss();

                    Intent intent = new Intent();
                    // boundaryJson holds the array built by storeMapBountryData, with lng and lat
                    // keys. latitude and longitude are the last fix this screen recorded, not a
                    // point of the boundary.
                    intent.putExtra("boundary_json", boundaryJson.toString());
                    intent.putExtra("field_geo_latitude", "" + latitude);
                    intent.putExtra("field_geo_longitude", "" + longitude);
                    intent.putExtra("field_name", farmName);
                    intent.putExtra("field_size", farmSize);
                    intent.putExtra("field_created", "" + Functions.getCurrentDateTime());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {

                    // Without an answer nothing is uploaded and a snackbar asks for one. An empty
                    // farm name is still accepted.
                    if (!TextUtils.isEmpty(selection[0])) {
                        farmName = edtFarmName.getText().toString().trim();
                        storeMapBountryData(selection[0]);
                    } else {
                        Functions.showSnackBar(FieldMapDrawActivity.this.findViewById(android.R.id.content), getString(R.string.str_option_select));
                    }
                }

            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialog.getParent()).getLayoutParams();
        ((View) dialog.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close this sheet; it ends only through its close button,
        // which saves nothing, or through the returned result.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }


    /**
     * Turns drawnPoints into a JSON array, computes the enclosed area in acres, keeps both on the
     * activity and passes them with the answer to syncFarmerData.
     */
    void storeMapBountryData(String metaData) {
        try {
            if (!drawnPoints.isEmpty()) {

                final JSONArray jsonArray = new JSONArray();
                // A point whose JSON put fails is printed and left out of the array, while the
                // area still counts it.
                for (final LatLng point : drawnPoints) {
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("lng", point.longitude);
                        jsonObject.put("lat", point.latitude);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // computeArea returns square metres on the sphere, and 0.000247105 converts that
                // to acres. For example, a 100 m by 100 m square is 10000 m², which gives 2.47105
                // and the text 2.47.
                double areaInAcres = SphericalUtil.computeArea(drawnPoints) * 0.000247105;
                // String.format uses the default locale, so the decimal separator follows it.
                String farmSize = String.format("%.2f", areaInAcres);

                boundaryJson = jsonArray.toString();
                FieldMapDrawActivity.this.farmSize = farmSize;

                // The request is only queued here; the success view appears later from its
                // callback.
                syncFarmerData(jsonArray.toString(),farmSize,metaData);

            } else {
                Toast.makeText(this, getResources().getString(R.string.str_select_your_boundaries), Toast.LENGTH_SHORT).show();
            }
            // The list is emptied right after the request is queued, whatever the reply. The
            // polygon and markers stay on the map, but another submit tap in the same dialog
            // before success finds no points and shows the select-boundaries toast.
            drawnPoints.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the boundary, size, name and answer for the selected crop and season. A status_code
     * "0" reply swaps the dialog's question view for the success view; a failure shows a message
     * and leaves the question view.
     */
    void syncFarmerData(String fieldBountry,String fieldSize, String metaData) {

        try {
            // With no connection, nothing is sent and only the message is shown.
            if (InternetConnection.checkConnection(FieldMapDrawActivity.this)) {
                // The season, language, app version, device id, push token, user and crop come
                // from TalriNex globals and Functions. farmName is read from the field set just
                // before storeMapBountryData ran.
                Call<ResponseBody> call = RetrofitClient
                        .getInstance().getApi()
                        .saveProfileCropPlot(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(FieldMapDrawActivity.this), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), fieldBountry, fieldSize, farmName, metaData);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx reply, so this call throws
                            // and the catch prints it without showing any message.
                            String responseStr = response.body().string();
                            if (!TextUtils.isEmpty(responseStr)) {
                                JSONObject responseObj = new JSONObject(responseStr);
                                if (responseObj.length() > 0) {
                                    // status_code "0" counts as success, and any other code shows
                                    // the server's status_message. An empty body or an empty
                                    // object shows nothing.
                                    if (responseObj.optString("status_code").equalsIgnoreCase("0")) {
                                        llQuestionView.setVisibility(View.GONE);
                                        llSuccessView.setVisibility(View.VISIBLE);
                                    } else {
                                        Functions.showSnackBar(findViewById(android.R.id.content), responseObj.optString("status_message"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures such as a timeout show the same no-connection message
                        // as the offline case.
                        Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.no_connection));
                    }
                });
            } else {
                Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.no_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
