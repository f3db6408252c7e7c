/*
 * Presents and edits the user's profile: name, phone number, state and district, app language,
 * WhatsApp and audio switches, profile picture and app feedback. onCreate registers the audio
 * broadcast receiver and loads the state/city model list. init then wires the views and either
 * calls getProfile, whose reply is stored and rendered by bindData, or renders cached data
 * straight away when offline. The spinners and the Places search write the chosen location into
 * newState and newCity, which updateSettings sends online and setProfileOffline keeps locally. A
 * phone change runs updatePhoneNumber, validate, verifyOTP and changePhoneNumber, which share
 * fromOTP and dialog views held in fields.
 */
package com.talrinex.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.adapter.SpinnerArrayAdapter;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.Constants;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.AudioRecorderCallback;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.PermissionUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.data.UserProfileData;
import com.talrinex.database.AppDatabase;
import com.talrinex.otp.OtpView;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InitInterface; onCreate calls its init and then setListener, in that order. Nearly
 * all state lives in package-private fields that are shared between view listeners, bottom-sheet
 * dialogs, the broadcast receiver and Retrofit callbacks.
 */
public class ProfileActivity extends AppCompatActivity implements InitInterface {
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    ProgressBarDialog progressBarDialog;
    /**
     * Holds this activity, assigned in onCreate. It is used as the Context for dialogs, toasts and
     * API helpers, so it is null until onCreate has run.
     */
    ProfileActivity homeActivity;
    FusedLocationProviderClient fusedLocationClient;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap. Every double-tap guard
     * in the number, resend, verify and recording buttons reads and writes this one field, so a
     * tap on any of them briefly blocks the others as well.
     */
    long mLastLongClick = 0;
    LinearLayout llEditUserInfo, llAppUpdateView;
    AppCompatTextView txtPersonalDarjKare, tvAppVersion, tvUserName, tvUserNumber, tvUserLocation, tvNumberChange, tvAppUpdate;
    RoundedImageView ivUserPic;
    ImageView ivBack, imgArrow, imgArrow11;
    AppCompatEditText txtUserFirstName, txtNumber;
    Spinner spinnerLang, spinCity, spinState;
    /**
     * city, state, area, country and pincode are filled from the Places pick and the geocoder
     * thread, and updateSettings sends them. The other fields start empty and are passed to the
     * server and to the offline table as they stand.
     */
    String city = "", state = "", area = "", country = "", field_id = "", filePath = "", pincode = "", is_sowing_done = "",
            newState = "", p_crop_id = "", field_size = "";
    /**
     * language holds the code chosen in the language spinner. personal is "Y" only while the edit
     * card is open. The sowing start and end strings keep these defaults unless changed, and every
     * settings update sends them.
     */
    String language = "hi", personal = "N", newCity = "", seedType = "", sowing = "", sowingStart = "0000-00-00 00:00:00", sowingEnd = "0000-00-00 00:00:00";
    /**
     * Holds the code from the last updatePhoneNumber reply. It is cleared at the start of each
     * request, so validate rejects every entry until the new reply has been parsed.
     */
    String fromOTP = "";
    String mCurrentPhotoPath = "";
    /**
     * The "1" or "0" string sent by updateAudio and updateSettings. It mirrors switchAudio.
     */
    String isAudioEnable = "0";
    SwitchCompat switchWhatsApp, switchAudio;
    LinearLayout llLogout, llNumberView, llNumberVerify, llSuccessView;
    MaterialCardView cardLanguage, cardPersonalJankari, cardFeedback;
    AppCompatTextView txtDarjKare, tvNa, tvHa;
    AppUpdateManager appUpdateManager;
    ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    LinearLayout llVoiceRecordView;
    CardView mediaPlayer;
    TextView mFileNameTextView;
    ImageView mPlayButton;
    /**
     * Coordinates of the last Places pick. They stay 0.0 until a pick is made, and updateSettings
     * sends them as strings such as "0.0".
     */
    double latitude = 0.0, longitude = 0.0;
    AudioPlayerTask audioPlayerTask;
    /**
     * The switches' touch listeners set these flags so that onCheckedChanged can tell a user
     * toggle from a setChecked call made in code. Only a change that follows a touch reaches the
     * server.
     */
    boolean isTouched = false, isAudioTouched = false;
    OtpView ediTextOTP;
    AppCompatTextView txtAddress;
    RelativeLayout rlCitySpinner, rlLangSpinner, rlStateSpinner;
    /**
     * Turns true after two denials counted in onRequestPermissionsResult. From then on
     * accessPermission sends the user to the settings dialog instead of asking again.
     */
    public boolean permissionDenied = false;
    public int permissionCounter = 0;
    /**
     * Seed type list, read from shared preferences in init.
     */
    List<SeedTypeData> seedTypeData = new ArrayList<>();

    /**
     * The recorder dialog and its callback are kept in fields. They are rebuilt each time
     * setAudioFeature finds all permissions granted.
     */
    AudioRecorderDialog audioRecorderDialog;
    AudioRecorderCallback audioRecorderCallback;

    /**
     * Wraps the base context with LocaleManager.setLocale before anything else runs. Every string
     * and resource this screen reads then comes from the stored language rather than the device
     * default.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any view exists. Its onReceive touches views that
        // exist only once the feedback dialog is open; otherwise its try/catch absorbs the
        // failure. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, and
        // onDestroy unregisters the receiver.
        ContextCompat.registerReceiver(ProfileActivity.this, AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(R.layout.activity_profile);
        homeActivity = this;
        progressBarDialog = new ProgressBarDialog(homeActivity);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex",
                Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(homeActivity);

        // Logging Events
        TalriNex.logVisitedPageTabEvent("Profile");
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Profile", "", "");
        // Store tab track in Database
        Functions.setUserScreenTrackEvent(appDatabase, "Profile", "0");
        // The model must be loaded before init, because setStateListData, called from init, builds
        // the state spinner from this list. An empty list gives a state spinner that holds only
        // the hint.
        stateCityDataModels = Functions.parseStateCityListData(homeActivity, sharedPreferences);

        Functions.setAudioFeature(ProfileActivity.this, "setting");
        // init must run first, because setListener attaches handlers to the views that init looks
        // up.
        init();
        setListener();

        // The launcher is registered here in onCreate, as registerForActivityResult requires this
        // before the activity starts. setInAppUpdate hands it to the update flow, and the returned
        // result code is not acted on.
        intentSenderLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> result.getResultCode());

    }

    @Override
    public void init() {
        ivBack = findViewById(R.id.ivBack);
        cardPersonalJankari = findViewById(R.id.cardPersonalJankari);
        llAppUpdateView = findViewById(R.id.llAppUpdateView);
        // The update row is hidden by default and is shown only under the condition checked just
        // below.
        llAppUpdateView.setVisibility(View.GONE);
        tvAppUpdate = findViewById(R.id.tvAppUpdate);
        // The update row appears only when both stored flags equal "1" (ignoring case) and the
        // connection check passes. Otherwise it stays hidden and gets no click handler.
        if (sharedPreferences.getString("SharedPreference_App_Update", "0")
                .equalsIgnoreCase("1") && sharedPreferences.getString("SharedPreference_App_Version", "0")
                .equalsIgnoreCase("1") && InternetConnection.checkConnectionForFasl(homeActivity)) {
            llAppUpdateView.setVisibility(View.VISIBLE);
            tvAppUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // log event
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Profile",
                            "App Update", "App Update");
                    setInAppUpdate();
                }
            });
        }
        ivUserPic = findViewById(R.id.ivUserPic);
        // Memory and disk caching are both turned off, so every load fetches the picture anew. A
        // photo uploaded a moment ago therefore shows instead of an older cached copy.
        GlideApp.with(TalriNex.getInstance())
                .load(TalriNex.getUserPic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.profile_placeholder)
                .into(ivUserPic);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserNumber = findViewById(R.id.tvUserNumber);
        tvUserLocation = findViewById(R.id.tvUserLocation);

        llEditUserInfo = findViewById(R.id.llEditUserInfo);
        tvNumberChange = findViewById(R.id.tvNumberChange);
        txtUserFirstName = findViewById(R.id.txtUserFirstName);
        txtNumber = findViewById(R.id.txtNumber);
        txtAddress = findViewById(R.id.txtAddress);

        txtDarjKare = findViewById(R.id.txtDarjKare);
        txtPersonalDarjKare = findViewById(R.id.txtPersonalDarjKare);
        imgArrow11 = findViewById(R.id.imgArrow11);
        imgArrow = findViewById(R.id.imgArrow);

        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(TalriNex.getAppVersion());

        switchWhatsApp = findViewById(R.id.switchWhatsApp);
        // Returning false lets the switch still handle the touch and toggle. The flag only records
        // that the next checked change came from a finger.
        switchWhatsApp.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isTouched = true;
                return false;
            }
        });
        switchWhatsApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The flag is cleared before the API call. The setChecked calls made later from
                // updateUserConsent's reply therefore pass through here without sending another
                // request.
                if (isTouched) {
                    isTouched = false;
                    if (isChecked) {
                        updateUserConsent("whatsapp", "1");
                    } else {
                        updateUserConsent("whatsapp", "0");
                    }
                }
            }
        });
        // Only a stored status equal to "1" checks the switch; empty or any other value leaves it
        // off. isTouched is still false at this point, so these calls send nothing.
        if (!TextUtils.isEmpty(TalriNex.getWhatsAppNotificationStatus())) {
            if (TalriNex.getWhatsAppNotificationStatus().equalsIgnoreCase("1")) {
                switchWhatsApp.setChecked(true);
            } else {
                switchWhatsApp.setChecked(false);
            }
        } else {
            switchWhatsApp.setChecked(false);
        }

        switchAudio = findViewById(R.id.switchAudio);

        // The saved audio state is applied before the listeners below are attached, so this
        // setChecked cannot trigger updateAudio.
        if (TalriNex.getAudioEnable()) {
            switchAudio.setChecked(true);
            isAudioEnable = "1";
        }

        switchAudio.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isAudioTouched = true;
                return false;
            }
        });
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isAudioTouched) {
                    isAudioTouched = false;
                    if (isChecked) {
                        isAudioEnable = "1";
                    } else {
                        isAudioEnable = "0";
                    }
                    updateAudio();
                }
            }
        });

        // The name and number fields ignore touch focus until the edit row is tapped, which turns
        // focus back on.
        txtUserFirstName.setFocusableInTouchMode(false);
        txtNumber.setFocusableInTouchMode(false);

        rlCitySpinner = findViewById(R.id.rlCitySpinner);
        rlStateSpinner = findViewById(R.id.rlStateSpinner);
        spinState = findViewById(R.id.spinnerState);
        spinCity = findViewById(R.id.spinnerCity);

        // The spinners stay disabled in view mode. setStateListData still fills the state list, so
        // a saved selection can be restored.
        spinState.setEnabled(false);
        spinCity.setEnabled(false);
        setStateListData();

        cardLanguage = findViewById(R.id.cardLanguage);
        rlLangSpinner = findViewById(R.id.rlLangSpinner);
        spinnerLang = findViewById(R.id.spinnerLang);
        setLanguageSpinnerData();

        cardFeedback = findViewById(R.id.cardFeedback);
        tvHa = findViewById(R.id.tvHa);
        tvNa = findViewById(R.id.tvNa);

        llLogout = findViewById(R.id.llLogout);

        // Logout is offered only when getUserId_2 returns a non-empty value.
        if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
            llLogout.setVisibility(View.VISIBLE);
        } else {
            llLogout.setVisibility(View.GONE);
        }

        // Seed Types
        seedTypeData = SharedPreferencesUtils.getSeedTypes(homeActivity, "SharedPreferences_SEED_TYPES");
        // Online, getProfile fetches and stores the profile and later calls bindData itself.
        // Offline, bindData renders whatever Functions.getData already holds.
        if (InternetConnection.checkConnection(ProfileActivity.this)) {
            getProfile();
        } else {
            bindData();
        }
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackEvent();
            }
        });

        ivUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Profile",
                        "Update Profile Pic", "Update Profile Pic");
                try {
                    // From SDK 33 only CAMERA is requested; older releases also request both
                    // storage permissions. In both cases the picker opens once the check finishes,
                    // whatever was granted, and each picker option runs its own check again.
                    if (Build.VERSION.SDK_INT >= 33) {
                        Dexter.withContext(ProfileActivity.this).withPermissions(
                                Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                showImagePickerOptions();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
                    } else {
                        Dexter.withContext(ProfileActivity.this).withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                showImagePickerOptions();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvNumberChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Profile",
                        "Update Phone Number", "Update Phone Number");
                changeNumberDialog();
            }
        });

        llEditUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode rebuilds the full state list, because bindData leaves each
                // spinner with a one-item adapter holding only the current value. setStateListData
                // then re-selects the saved state from newState.
                personal = "Y";
                spinState.setEnabled(true);
                spinCity.setEnabled(true);
                setStateListData();
                llEditUserInfo.setVisibility(View.GONE);
                cardPersonalJankari.setVisibility(View.VISIBLE);
                txtPersonalDarjKare.setVisibility(View.VISIBLE);
                txtUserFirstName.setFocusableInTouchMode(true);
                txtNumber.setFocusableInTouchMode(true);
                txtUserFirstName.requestFocus();
                // Places the cursor at the trimmed length of the name. For "Ram  " (five
                // characters) this gives position 3, before the trailing spaces.
                txtUserFirstName.setSelection(txtUserFirstName.getText().toString().trim().length());
            }
        });

        txtPersonalDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online, edit mode is left only when updateSettings gets a success reply.
                // Offline, the screen returns to view mode at once and setProfileOffline stores
                // the values locally.
                if (fieldsValidation()) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        Functions.hideKeyboard(homeActivity);
                        updateSettings();
                    } else {
                        personal = "N";
                        spinState.setEnabled(false);
                        spinCity.setEnabled(false);
                        txtPersonalDarjKare.setVisibility(View.GONE);
                        cardPersonalJankari.setVisibility(View.GONE);
                        llEditUserInfo.setVisibility(View.VISIBLE);
                        txtUserFirstName.clearFocus();
                        txtNumber.clearFocus();
                        txtAddress.clearFocus();
                        setProfileOffline();
                    }
                }
            }
        });
        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Places search. The pick comes back in onActivityResult and fills the
                // address, the coordinates and the geocoded location.
                onSearchCalled();
            }
        });
        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // log event
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Profile",
                            "", "Logout");
                    // userLogout runs first. Starting the login screen with CLEAR_TASK and
                    // NEW_TASK, followed by finishAffinity, leaves no earlier screen to go back
                    // to.
                    Functions.userLogout(ProfileActivity.this, sharedPreferences);
                    Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                    intent.putExtra("otp", "");
                    intent.putExtra("mobileNumber", "");
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvHa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseUserEventTrack("APP_FEEDBACK_ACTION_CLICK");
                if (InternetConnection.checkConnection(homeActivity)) {
                    // This button sends a fixed rating of "5.0" with empty text and opens no
                    // dialog. Offline, the rating is written to the local feedback table instead.
                    uploadFeedback("", "5.0");
                } else {
                    saveOfflineData("", "5.0");
                }
            }
        });
        tvNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseUserEventTrack("APP_FEEDBACK_ACTION_CLICK");
                // The other button opens the full dialog, where the user sets a rating, adds text
                // and can attach a voice note.
                openFeedBackDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the screen, through setBackEvent.
        setBackEvent();
    }

    void setBackEvent() {
        try {
            homeActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current isAudioEnable value. On status_code "0" the switch and the stored boolean
     * are set to what was sent, and getProfile refreshes the data. Any other status leaves the
     * local state as the user toggled it. The progress dialog is hidden on every path, including
     * failure.
     */
    void updateAudio() {
        RetrofitClient.getInstance().getApi().updateAudio(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), isAudioEnable).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseStr = response.body().string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.length() > 0) {
                            // In these handlers status_code "0" means success, and "1" carries a
                            // status_message to show the user.
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he),
                                        Toast.LENGTH_SHORT).show();
                                if (isAudioEnable.equalsIgnoreCase("1")) {
                                    switchAudio.setChecked(true);
                                    SharedPreferencesUtils.storeBoolean(sharedPreferences, "SharedPreferences_audio_enable", true);
                                } else {
                                    switchAudio.setChecked(false);
                                    SharedPreferencesUtils.storeBoolean(sharedPreferences, "SharedPreferences_audio_enable", false);
                                }

                                getProfile();
                            }
                        }
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
                // Network failures are reported through TalriNex.sendEmail with the throwable's
                // message. String.valueOf turns a null message into "null".
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Requests a code for the given number. fromOTP is cleared first and filled from
     * data.result.otp on status "0", so validate can pass only after the reply to this request has
     * been parsed. Status "1" shows the HTML-encoded message in a snackbar, and a failure shows
     * nothing on screen.
     */
    void updatePhoneNumber(String number) {
        fromOTP = "";
        RetrofitClient.getInstance().getApi().updatePhoneNumber(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), number,
                SharedPreferencesUtils.getUserId(homeActivity), "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null) {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (jsonObject.length() > 0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                    if (jsonObjectData != null && jsonObjectData.length() > 0) {
                                        JSONObject jsonObjectResult = jsonObjectData.optJSONObject("result");
                                        if (jsonObjectResult != null && jsonObjectResult.length() > 0) {
                                            fromOTP = jsonObjectResult.optString("otp");
                                        }
                                    }
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    String mesg = jsonObject.optString("status_message");
                                    View rootView = homeActivity.findViewById(android.R.id.content);
                                    Functions.showSnackBar(rootView, TextUtils.htmlEncode(mesg));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Parsed state/city model used by every spinner and every name-mapping helper. Each entry
     * pairs an English and a Hindi state name with its list of cities.
     */
    ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();

    /**
     * The three panels (number entry, code entry, success) are kept in fields because
     * changePhoneNumber's reply switches them. Opening verifyNumberDialog later replaces these
     * references.
     */
    void changeNumberDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.change_number_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView txtTitle = sheetView.findViewById(R.id.txtTitle);
        llNumberView = sheetView.findViewById(R.id.llNumberView);
        llNumberVerify = sheetView.findViewById(R.id.llNumberVerify);
        llNumberVerify.setVisibility(View.GONE);
        llSuccessView = sheetView.findViewById(R.id.llSuccessView);
        llSuccessView.setVisibility(View.GONE);

        EditText editTextPhoneNumber = sheetView.findViewById(R.id.editTextPhonenumber);
        TextView tvDarjKare = sheetView.findViewById(R.id.tvDarjKare);
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                String mobileNo = editTextPhoneNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(mobileNo)) {
                    // A number must have ten or more characters, so "98765" is rejected and
                    // "9876543210" goes ahead. A number equal to the stored one is refused as
                    // already registered.
                    if (mobileNo.length() > 9) {
                        if (!TalriNex.getUserNumber().equalsIgnoreCase(mobileNo)) {
                            // With no connection the tap does nothing more.
                            if (InternetConnection.checkConnection(homeActivity)) {
                                updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                                tvDarjKare.setVisibility(View.GONE);
                                llNumberVerify.setVisibility(View.VISIBLE);
                                txtTitle.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(homeActivity, "" + getString(R.string.str_number_already_register),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        ediTextOTP = sheetView.findViewById(R.id.ediTextOTP);
        TextView txtResendOTP = sheetView.findViewById(R.id.txtResendOTP);
        txtResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Resend clears the code box whenever the number field is non-empty and a
                // connection is present. It requests a new code only when the number has ten or
                // more characters.
                if (!TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        if (editTextPhoneNumber.getText().toString().trim().length() > 9) {
                            updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                        }
                        ediTextOTP.setText("");
                    } else {
                        Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView txtVerify = sheetView.findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered code is checked locally first, then the connection, then the tap
                // guard. The sheet is dismissed before verifyOTP starts.
                if (validate()) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        if (Functions.doubleTapCheck(mLastLongClick)) {
                            return;
                        }
                        mLastLongClick = SystemClock.elapsedRealtime();
                        bottomSheetDialog.dismiss();
                        verifyOTP(editTextPhoneNumber.getText().toString().trim());
                    }
                }
            }
        });
        // sheetView has a parent only after the setContentView call above. That container gets a
        // transparent background, so only the layout's own background shows.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Confirms the number with the server. On status "0" changePhoneNumber is called before the
     * new number is stored, because it reads the old number from SharedPreferences_MOBILE_NO while
     * building its request. Storing first would send the new number in both places.
     */
    void verifyOTP(String phoneNumber) {
        RetrofitClient.getInstance().getApi().verifyOTP(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), phoneNumber,
                TalriNex.getUserId_2(), "", "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    try {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (jsonObject.length() > 0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    changePhoneNumber("" + phoneNumber);
                                    txtNumber.setText("" + phoneNumber);
                                    SharedPreferencesUtils.storeStateOfString(
                                            sharedPreferences, "SharedPreferences_MOBILE_NO", "" + phoneNumber);
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    String mesg = jsonObject.optString("status_message");
                                    View rootView = homeActivity.findViewById(android.R.id.content);
                                    Functions.showSnackBar(rootView, TextUtils.htmlEncode(mesg));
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
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Passes only when the code box is non-empty and equals fromOTP, ignoring case. While fromOTP
     * is still empty because no reply has arrived, every entry is rejected.
     */
    boolean validate() {
        if (TextUtils.isEmpty(ediTextOTP.getText().toString().trim())) {
            Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_otp),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // only the received code is accepted
            if (TextUtils.isEmpty(fromOTP)
                    || !ediTextOTP.getText().toString().trim().equalsIgnoreCase(fromOTP)) {
                Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_otp),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the new number together with the previously stored one. On status "0" the dialog
     * switches to the success panel. On "1" the message appears as both a snackbar and a toast.
     */
    void changePhoneNumber(String phone) {
        RetrofitClient.getInstance().getApi().changePhoneNumber(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getUserId_2(),
                phone, sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String responseStr = response.body().string();
                            if (!TextUtils.isEmpty(responseStr)) {
                                JSONObject jsonObject = new JSONObject(responseStr);
                                if (jsonObject.length() > 0) {
                                    if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        llNumberView.setVisibility(View.GONE);
                                        llNumberVerify.setVisibility(View.GONE);
                                        llSuccessView.setVisibility(View.VISIBLE);
                                    } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                        String mesg = jsonObject.optString("status_message");
                                        View rootView = homeActivity.findViewById(android.R.id.content);
                                        Functions.showSnackBar(rootView, TextUtils.htmlEncode(mesg));
                                        Toast.makeText(homeActivity, "" + TextUtils.htmlEncode(mesg),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Builds the state spinner from the Hindi names in model order, appends the select-state hint
     * after them, and starts the spinner at position getCount(). Because list positions follow
     * model positions, the restore loop below can select index i directly.
     */
    void setStateListData() {
        ArrayList listState = new ArrayList();
        for (int k = 0; k < stateCityDataModels.size(); k++) {
            listState.add(stateCityDataModels.get(k).getState_hindi());
        }
        SpinnerHintArrayAdapter stateAdapter = new
                SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, listState);
        stateAdapter.add("" + getString(R.string.str_select_state)); //This is the text that will be displayed as hint.
        spinState.setAdapter(stateAdapter);
        spinState.setSelection(stateAdapter.getCount());
        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String stateName = "";
                stateName = adapterView.getItemAtPosition(position).toString();
                // Selecting the hint does nothing. Choosing the "Other" entry shows the free
                // address field, hides the district spinner and sets both newState and newCity to
                // "Other". Any other choice maps the Hindi name back to its English name in
                // newState.
                if (!stateName.equalsIgnoreCase("" + getString(R.string.str_select_state))) {
                    if (stateName.equalsIgnoreCase("" + getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);
                        newCity = "Other";
                        newState = "Other";
                    } else {
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);
                        for (int i = 0; i < stateCityDataModels.size(); i++) {
                            if (stateName.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                                newState = stateCityDataModels.get(i).getState_english();
                            }
                        }
                    }


                    // The district list is rebuilt on every real selection, including "Other".
                    // "Other" matches no model state, so its list holds only the hint.
                    setCityListData(stateName);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the saved state by matching the English newState against the model; because
        // positions line up, setSelection(i) shows it. This selection fires onItemSelected, which
        // rebuilds the district list.
        if (!TextUtils.isEmpty(newState)) {
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    spinState.setSelection(i);
                }
            }
        }
    }

    /**
     * Collects the Hindi district names of the state whose Hindi name equals stateName, appends
     * the select-district hint and starts the spinner on it.
     */
    void setCityListData(String stateName) {
        ArrayList list = new ArrayList();
        for (int l = 0; l < stateCityDataModels.size(); l++) {
            if (stateName.equalsIgnoreCase(stateCityDataModels.get(l).getState_hindi())) {
                for (int k = 0; k < stateCityDataModels.get(l).getCityList().size(); k++) {
                    list.add(stateCityDataModels.get(l).getCityList().get(k).getCity_hindi());
                }
            }
        }

        SpinnerHintArrayAdapter stateAdapter = new
                SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, list);
        stateAdapter.add("" + getString(R.string.str_select_jila)); //This is the text that will be displayed as hint.
        spinCity.setAdapter(stateAdapter);
        spinCity.setSelection(stateAdapter.getCount());
        spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This local variable shadows the field of the same name. Picking a district
                // therefore never changes the geocoder's city, which updateSettings sends.
                String city = "";
                city = adapterView.getItemAtPosition(position).toString();
                if (!city.equalsIgnoreCase("" + getString(R.string.str_select_jila))) {
                    // "Other" shows the free address field and sets newCity to "Other". A real
                    // district is mapped from Hindi back to English and stored in newCity.
                    if (city.equalsIgnoreCase("" + getString(R.string.str_other))) {

                        txtAddress.setVisibility(View.VISIBLE);
                        newCity = "Other";
                    } else {
                        txtAddress.setVisibility(View.GONE);
                        for (int m = 0; m < stateCityDataModels.size(); m++) {
                            if (stateName.equalsIgnoreCase(stateCityDataModels.get(m).getState_hindi())) {
                                for (int n = 0; n < stateCityDataModels.get(m).getCityList().size(); n++) {
                                    if (city.equalsIgnoreCase(stateCityDataModels.get(m).getCityList().get(n).getCity_hindi())) {
                                        newCity = stateCityDataModels.get(m).getCityList().get(n).getCity_english();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the saved district by its English name. Position k in the city list equals
        // position k in the spinner, because only that state's cities were added.
        for (int l = 0; l < stateCityDataModels.size(); l++) {
            if (newState.equalsIgnoreCase(stateCityDataModels.get(l).getState_english())) {
                for (int k = 0; k < stateCityDataModels.get(l).getCityList().size(); k++) {
                    if (newCity.equalsIgnoreCase(stateCityDataModels.get(l).getCityList().get(k).getCity_english())) {
                        spinCity.setSelection(k);
                    }
                }
            }
        }
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * Fixed list of three language labels, mapped to the codes "hi", "mr" and "gu". Selecting the
     * label of the stored default changes nothing, so the setSelection below, which fires
     * onItemSelected, does not restart the app. Only a different choice stores the new code and
     * calls updateAPIData.
     */
    void setLanguageSpinnerData() {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<>();
        categories.add("हिंदी");
        categories.add("मराठी");
        categories.add("ગુજરાતી");
        // Creating adapter for spinner
        final SpinnerArrayAdapter dataAdapter = new SpinnerArrayAdapter(
                homeActivity, R.layout.spinner_item_list, categories);
        spinnerLang.setAdapter(dataAdapter);
        spinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long id) {
                String item = adapterView.getItemAtPosition(position).toString();
                if (!TextUtils.isEmpty(item)) {
                    if (item.equalsIgnoreCase("हिंदी")) {
                        language = "hi";
                    } else if (item.equalsIgnoreCase("ગુજરાતી")) {
                        language = "gu";
                    } else if (item.equalsIgnoreCase("मराठी")) {
                        language = "mr";
                    }
                    if (!TalriNex.getDefaultLanguage().equalsIgnoreCase(language)) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Default_Language", "" + language);
                        LocaleManager.setLanguagePref(homeActivity, "" + language);
                        updateAPIData(language);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Positions follow the order in which the labels were added: 0 for "hi", 1 for "mr", 2 for
        // "gu".
        if (categories.size() > 1) {
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("hi")) {
                spinnerLang.setSelection(0);
            } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                spinnerLang.setSelection(1);
            } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
                spinnerLang.setSelection(2);
            }
        }
    }

    /**
     * Shows a wait dialog and starts TalriNex.callAPIs. After 222 ms it applies the new locale and
     * starts HomeActivity with CLEAR_TASK and NEW_TASK, so every screen is recreated in the new
     * language.
     */
    void updateAPIData(String language) {
        try {
            progressBarDialog.showProgressDialogWithTitle(getString(R.string.str_wait));
            TalriNex.callAPIs(homeActivity, true);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocaleManager.setNewLocale(homeActivity, language);
                    Intent intent = new Intent(ProfileActivity.this, HomeActivity.class);
                    intent.putExtra("fromLaunch", "A");
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            }, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the WhatsApp consent only when the connection check passes; offline, the switch stays
     * as toggled. On status "0" the "data" string is parsed as a JSON array, and each object's
     * non-empty whatsapp value is stored and applied to the switch. The confirmation toast shows
     * for any reply that parses.
     */
    void updateUserConsent(String type, String state) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().updateUserConsent(TalriNex.getSeasonName(),
                    TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), type, state)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if (jsonObject.length() > 0) {
                                    if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.optJSONObject(i);
                                                if (!TextUtils.isEmpty(object.optString("whatsapp"))) {
                                                    String notif_state = object.optString("whatsapp");
                                                    if (notif_state.equalsIgnoreCase("1")) {
                                                        SharedPreferencesUtils.storeStateOfString(
                                                                sharedPreferences, "SharedPreference_WhatsApp_Notif",
                                                                "" + notif_state);
                                                        // isTouched is false here, so this setChecked does
                                                        // not call updateUserConsent again.
                                                        switchWhatsApp.setChecked(true);
                                                    } else {
                                                        SharedPreferencesUtils.storeStateOfString(
                                                                sharedPreferences, "SharedPreference_WhatsApp_Notif",
                                                                "" + notif_state);
                                                        switchWhatsApp.setChecked(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he),
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block below checks its own request code, so a given result is handled by only one
        // of them.
        if (requestCode == Constants.POST_QUESTION_CODE) {
            if (resultCode == RESULT_OK) {
                Functions.openPostQuestionSuccessDialog(homeActivity);
            }

        }
        // 202 is the request code onSearchCalled uses for the Places autocomplete screen.
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                // The picked place's address fills both the address field and area, which
                // updateSettings sends.
                Place place = Autocomplete.getPlaceFromIntent(data);

                Log.v("TAG", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
                txtAddress.setText(place.getAddress());
                area = place.getAddress();
                // onSearchCalled asks for LAT_LNG among the returned fields. requireNonNull makes
                // a missing value throw here, ending this method before the geocoder starts.
                latitude = Objects.requireNonNull(place.getLatLng()).latitude;
                longitude = place.getLatLng().longitude;

                Log.v("TAG", "Lat-Long: " + latitude + ", " + longitude);

                // The geocoder runs on its own thread. With flag true it fills city, state,
                // country and pincode and maps the state into newState.
                getAddressFromLocation(latitude, longitude, homeActivity, new GeocoderHandler(), true);
            }

        }
        if (requestCode == Constants.CAMERA_REQUEST_CODE || requestCode == Constants.GALLERY_REQUEST_CODE) {
            try {
                if (requestCode == Constants.CAMERA_REQUEST_CODE) {
                    if (resultCode == RESULT_OK) {
                        // The camera screen leaves its photo in the static CameraActivity.bitmap.
                        // It is written to a file here, and the file path is kept in
                        // mCurrentPhotoPath.
                        if (CameraActivity.bitmap != null) {
                            mCurrentPhotoPath = Functions.saveImage(ProfileActivity.this, CameraActivity.bitmap);
                        }
                    }
                }
                if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
                    // Reads the picked image's file path from the DATA column. When the provider
                    // returns no path, the image is decoded from the URI and saved by
                    // Functions.getGooglePhotoImagePath to obtain one.
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The cursor is moved to the first row before the column is read.
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    mCurrentPhotoPath = cursor.getString(columnIndex);
                    cursor.close();
                    if (mCurrentPhotoPath == null) {
                        mCurrentPhotoPath = Functions.getGooglePhotoImagePath(
                                Functions.getBitmapFromUri(selectedImageUri, ProfileActivity.this), ProfileActivity.this);
                    }
                    // Strips "/root" from the path, so "/root/storage/emulated/0/a.jpg" becomes
                    // "/storage/emulated/0/a.jpg".
                    if (mCurrentPhotoPath.contains("/root")) {
                        mCurrentPhotoPath = mCurrentPhotoPath.replace("/root", "");
                    }
                }

                // The upload starts before the preview is decoded; both read the same path. The
                // preview replaces the image only when decoding succeeds.
                if (mCurrentPhotoPath != null && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                    updateProfilePicture();
                    Bitmap bmp = BitmapFactory.decodeFile(mCurrentPhotoPath);
                    if (bmp != null) {
                        ivUserPic.setImageBitmap(bmp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog's voice views are kept in fields so that the broadcast receiver and the recorder
     * callback can switch between the record prompt and the player. txtOfflineSMS is shown only
     * when the connection check fails.
     */
    void openFeedBackDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_feedback_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        AppCompatTextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }
        AppCompatEditText editTextDescription = sheetView.findViewById(R.id.editTextDescription);
        RatingBar ratingbar = sheetView.findViewById(R.id.ratingBar);
        AppCompatTextView txtDarjKare = sheetView.findViewById(R.id.txtDarjKare);
        txtDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating must be above zero. String.valueOf of the float gives text such as
                // "3.5" or "4.0", which is sent as the rate and logged as a "Rate" event through
                // AppEventsLogger.
                String rating = String.valueOf(ratingbar.getRating());
                if (ratingbar.getRating() > 0) {
                    bottomSheetDialog.dismiss();
                    cardFeedback.setVisibility(View.GONE);
                    Bundle params = new Bundle();
                    params.putString("Max. Rating Value", rating);
                    AppEventsLogger.newLogger(homeActivity).logEvent("Rate", params);
                    // Online, the feedback is uploaded together with any recorded audio. Offline,
                    // it goes to the local feedback table together with filePath.
                    if (InternetConnection.checkConnection(homeActivity)) {
                        uploadFeedback(editTextDescription.getText().toString(), rating);
                    } else {
                        saveOfflineData(editTextDescription.getText().toString(), rating);
                    }
                } else {
                    Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_rate_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        llVoiceRecordView = sheetView.findViewById(R.id.llVoiceRecordView);
        llVoiceRecordView.setVisibility(View.VISIBLE);

        mediaPlayer = sheetView.findViewById(R.id.mediaPlayer);
        mediaPlayer.setVisibility(View.GONE);

        mFileNameTextView = sheetView.findViewById(R.id.file_name_text_view);
        mPlayButton = sheetView.findViewById(R.id.ivPlay);
        ProgressBar aProgress = sheetView.findViewById(R.id.aProgress);
        aProgress.setVisibility(View.GONE);
        // A new player is created for each dialog, bound to that dialog's progress bar and play
        // button. onDestroy stops whichever player was created last.
        audioPlayerTask = new AudioPlayerTask(homeActivity, aProgress, mPlayButton);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.setVisibility(View.VISIBLE);
                audioPlayerTask.onPlayMedia(filePath);
            }
        });
        llVoiceRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                setAudioFeature();
            }
        });

        TextView tvChangeAudio = sheetView.findViewById(R.id.tvChangeAudio);
        tvChangeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Clearing filePath drops the earlier recording, so feedback sent without a new
                // recording carries no audio.
                filePath = "";
                mediaPlayer.setVisibility(View.GONE);
                mPlayButton.setImageResource(R.mipmap.audio);
                setAudioFeature();
            }
        });

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ((View) sheetView.getParent())
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * From SDK 33 this asks for RECORD_AUDIO plus READ_MEDIA_AUDIO; before that, RECORD_AUDIO plus
     * both storage permissions. The recorder dialog opens only when all are granted. Its callback
     * result "1" shows the player, and anything else restores the record prompt. A permanently
     * denied permission opens this app's system settings page.
     */
    void setAudioFeature() {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                Dexter.withContext(ProfileActivity.this)
                        .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    audioRecorderCallback = result -> {
                                        if (result.equalsIgnoreCase("1")) {
                                            mPlayButton.setImageResource(R.mipmap.audio);
                                            llVoiceRecordView.setVisibility(View.GONE);
                                            mediaPlayer.setVisibility(View.VISIBLE);
                                        } else {
                                            mediaPlayer.setVisibility(View.GONE);
                                            llVoiceRecordView.setVisibility(View.VISIBLE);
                                        }
                                    };
                                    audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);

                                    audioRecorderDialog.show(getSupportFragmentManager(), "AudioRecorderDialog");
                                }
                                // The two checks are independent. When a permission is denied but
                                // not permanently, neither branch runs and nothing appears.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null)));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(ProfileActivity.this)
                        .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    audioRecorderCallback = result -> {
                                        if (result.equalsIgnoreCase("1")) {
                                            mPlayButton.setImageResource(R.mipmap.audio);
                                            llVoiceRecordView.setVisibility(View.GONE);
                                            mediaPlayer.setVisibility(View.VISIBLE);
                                        } else {
                                            mediaPlayer.setVisibility(View.GONE);
                                            llVoiceRecordView.setVisibility(View.VISIBLE);
                                        }
                                    };
                                    audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);

                                    audioRecorderDialog.show(getSupportFragmentManager(), "AudioRecorderDialog");
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null)));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles permission requests made outside Dexter. All three request codes share
     * permissionCounter. Two denials in a row, for example camera then location, move it to 1 and
     * then 2, reset it to 0 and set permissionDenied; after that accessPermission offers only the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtils.isCameraGranted(ProfileActivity.this)) {
                    showImagePickerOptions();
                }
            } else {
                if (++permissionCounter >= 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }
        if (requestCode == Constants.PERMISSION_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                if (++permissionCounter >= 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }

        if (requestCode == Constants.PERMISSION_MICROPHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted microphone request replays the record tap, so recording starts without
                // another tap.
                llVoiceRecordView.performClick();
            } else {
                if (++permissionCounter == 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }
    }

    /**
     * When CAMERA is granted, the picker opens only if storage write is granted too; otherwise the
     * app's permission dialog is shown. When CAMERA is not granted, a remembered double denial
     * leads to the settings dialog and every other case to the permission dialog.
     */
    void accessPermission() {
        String[] galleryPermissions =
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(ProfileActivity.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            for (String permission : galleryPermissions) {
                if (ContextCompat.checkSelfPermission(ProfileActivity.this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    Functions.permissionDialog(ProfileActivity.this, "CAMERA_PERMISSION");
                    return;
                }
            }
            if (PermissionUtils.isCameraGranted(ProfileActivity.this)) {
                showImagePickerOptions();
            }
        } else {
            if (permissionDenied) {
                Functions.showSettingsDialog(ProfileActivity.this, "CAMERA_PERMISSION");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                Functions.permissionDialog(ProfileActivity.this, "CAMERA_PERMISSION");
            } else {
                Functions.permissionDialog(ProfileActivity.this, "CAMERA_PERMISSION");
            }
        }
    }

    /**
     * Offers camera or gallery. The camera option needs the device camera feature; from SDK 33
     * CameraActivity starts only when CAMERA is granted, and otherwise accessPermission takes
     * over. The gallery option asks for READ_MEDIA_IMAGES or the storage permissions, then opens
     * ACTION_PICK over external images. Both results return to onActivityResult by request code.
     */
    void showImagePickerOptions() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View mView = this.getLayoutInflater().inflate(R.layout.bottom_photo_uplaod_options, null);
        mBottomSheetDialog.setContentView(mView);
        ImageView imgClose = mView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        LinearLayout cameraOption = mView.findViewById(R.id.linearCamera);
        LinearLayout galleryOption = mView.findViewById(R.id.linearGallery);
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    try {
                        if (Build.VERSION.SDK_INT >= 33) {
                            Dexter.withContext(ProfileActivity.this).withPermissions(
                                    Manifest.permission.CAMERA)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                                            if (report.areAllPermissionsGranted()) {
                                                Intent intent = new Intent(ProfileActivity.this, CameraActivity.class);
                                                intent.putExtra("tag", "0");
                                                startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                                            } else {
                                                accessPermission();
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    })
                                    .check();
                        } else {
                            // Before SDK 33 CameraActivity is started as soon as the check
                            // completes, whatever the report says.
                            Dexter.withContext(ProfileActivity.this).withPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                                            Intent intent = new Intent(ProfileActivity.this, CameraActivity.class);
                                            intent.putExtra("tag", "0");
                                            startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    })
                                    .check();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProfileActivity.this, R.string.str_camera_not_support, Toast.LENGTH_LONG).show();
                }
            }
        });
        galleryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        Dexter.withContext(ProfileActivity.this).withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        Intent galleryint = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(galleryint, Constants.GALLERY_REQUEST_CODE);
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        permissionToken.continuePermissionRequest();
                                    }
                                })
                                .check();
                    } else {
                        Dexter.withContext(ProfileActivity.this).withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        Intent galleryint = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(galleryint, Constants.GALLERY_REQUEST_CODE);
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        permissionToken.continuePermissionRequest();
                                    }
                                })
                                .check();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The sheet is dismissed right after the permission check starts. The picker is
                // launched from Dexter's callback, not from here.
                mBottomSheetDialog.dismiss();
            }
        });
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) mView.getParent()).getLayoutParams();
        ((View) mView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }

    /**
     * Stores one feedback row holding the user id, the rating, the text and the current audio
     * path, then shows the saved toast and hides the feedback card. Any failure is only printed.
     */
    void saveOfflineData(String feedText, String rating) {
        try {
            List<FeedbackData> mArrayList = new ArrayList<>();
            mArrayList.add(new FeedbackData(0,
                    SharedPreferencesUtils.getUserId(homeActivity),
                    rating, feedText, filePath));
            // Insert data into database
            appDatabase.feedbackDao().insertAll(mArrayList);
            Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_info_darj_ho_gaya_he),
                    Toast.LENGTH_SHORT).show();
            cardFeedback.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RequestBody getRequestAudioFile(File file) {
        return RequestBody.create(file, okhttp3.MediaType.parse("audio/*"));
    }

    /**
     * Builds a multipart map of plain-text parts, with type fixed at "0" and post_id empty. The
     * audio file and its local path are added only when filePath is non-empty.
     */
    void uploadFeedback(String mFeedback, String rate) {
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody user_id = RequestBody.create(SharedPreferencesUtils.getUserId(homeActivity),
                okhttp3.MediaType.parse("text/plain"));
        RequestBody device_id = RequestBody.create(Functions.getDeviceid(homeActivity), okhttp3.MediaType.parse("text/plain"));
        RequestBody fcm_token = RequestBody.create(
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), okhttp3.MediaType.parse("text/plain"));
        RequestBody app_version = RequestBody.create(TalriNex.getAppVersion(), okhttp3.MediaType.parse("text/plain"));
        RequestBody feedback = RequestBody.create(mFeedback, okhttp3.MediaType.parse("text/plain"));
        RequestBody type = RequestBody.create("0", okhttp3.MediaType.parse("text/plain"));
        RequestBody rating = RequestBody.create(rate, okhttp3.MediaType.parse("text/plain"));
        RequestBody post_id = RequestBody.create("", okhttp3.MediaType.parse("text/plain"));
        RequestBody app_language = RequestBody.create(
                TalriNex.getDefaultLanguage(), okhttp3.MediaType.parse("text/plain"));
        RequestBody season_name = RequestBody.create(
                TalriNex.getSeasonName(), okhttp3.MediaType.parse("text/plain"));
        map.put("user_id", user_id);
        map.put("feedback", feedback);
        map.put("device_id", device_id);
        map.put("fcm_token", fcm_token);
        map.put("app_version", app_version);
        map.put("type", type);
        map.put("rate", rating);
        map.put("post_id", post_id);
        map.put("app_language", app_language);
        map.put("season_name", season_name);
        if (!TextUtils.isEmpty(filePath)) {
            RequestBody audioPath = RequestBody.create(filePath, okhttp3.MediaType.parse("text/plain"));
            File file = new File(filePath);
            map.put("audio_path[]", audioPath);
            // When a part is named by its map key, the key goes into the Content-Disposition
            // header, so the embedded quote adds a filename. For "/x/rec.m4a" the header reads
            // name="audio[]"; filename="rec.m4a".
            map.put("audio[]" + "\"; filename=\"" + file.getName(), getRequestAudioFile(file));
        }
        RetrofitClient.getInstance().getApi().uploadFeedBack(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String submitResponse = response.body().string();
                        if (!TextUtils.isEmpty(submitResponse)) {
                            JSONObject jsonObject = new JSONObject(submitResponse);
                            if (jsonObject.length() > 0) {
                                // Only status "0" sets SharedPreference_IsAction to "Y" and opens
                                // the thank-you dialog. The card is hidden for any reply that
                                // parses without an exception.
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateOfString(
                                            sharedPreferences, "SharedPreference_IsAction", "Y");
                                    progressBarDialog.hideProgressDialogWithTitle();
                                    Functions.openSubmitFeedBackDialog(homeActivity);
                                }
                            }
                        }
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                    cardFeedback.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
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
     * Cleanup runs after super.onDestroy, inside one try: the audio view is reset, any playback is
     * stopped and the receiver is unregistered. An exception in an earlier step skips the later
     * ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Functions.setAudioView(ProfileActivity.this, true, "");
            if (audioPlayerTask != null) {
                audioPlayerTask.stopPlaying();
            }
            unregisterReceiver(AUDIO_RECORD_RECEIVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the finished recording's path and keeps it in filePath for uploadFeedback or
     * saveOfflineData. It then switches the dialog to the player and starts playback. Before the
     * feedback dialog has been opened the view fields are null, and the catch absorbs the failure.
     */
    BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null) {
                try {
                    String mFileName = intent.getStringExtra("mFileName");
                    filePath = intent.getStringExtra("mFilePath");
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaPlayer.setVisibility(View.VISIBLE);
                    audioPlayerTask.onPlayMedia(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Maps an English state name to its Hindi name. Empty input, or a name with no match such as
     * "Other", comes back unchanged. When several entries match, the last one wins.
     */
    String stateEnglishToHindi(String state) {
        String hindiState = state;
        try {
            if (TextUtils.isEmpty(state)) {
                return hindiState;
            }
            if (stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                        hindiState = stateCityDataModels.get(i).getState_hindi();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hindiState;
    }

    /**
     * Finds the city by its English name inside the matching English state and returns its Hindi
     * name. The given city comes back when the state is empty or nothing matches.
     */
    String cityEnglishToHindi(String state, String city) {
        String hindiCity = city;
        try {
            if (TextUtils.isEmpty(state)) {
                return hindiCity;
            }
            if (stateCityDataModels.size() > 0) {
                for (int m = 0; m < stateCityDataModels.size(); m++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(m).getState_english())) {
                        for (int n = 0; n < stateCityDataModels.get(m).getCityList().size(); n++) {
                            if (city.equalsIgnoreCase(stateCityDataModels.get(m).getCityList().get(n).getCity_english())) {
                                hindiCity = stateCityDataModels.get(m).getCityList().get(n).getCity_hindi();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hindiCity;
    }

    /**
     * Renders the cached profile from Functions.getData. newState and newCity take the stored
     * English names, and the header shows "Hindi city, Hindi state". Each spinner gets a one-item
     * adapter holding only the current value, which is why edit mode rebuilds the full lists.
     * Nothing changes when the data or its user part is null.
     */
    void bindData() {

        ProfileResultData profileResultData = Functions.getData();
        if (profileResultData != null) {
            UserProfileData userProfileData = profileResultData.getUserProfileData();
            if (userProfileData != null) {
                if (TextUtils.isEmpty(userProfileData.getPhone_number())) {
                    tvNumberChange.setVisibility(View.GONE);
                } else {
                    tvNumberChange.setVisibility(View.VISIBLE);
                }
                txtUserFirstName.setText(userProfileData.getFirst_name());
                txtNumber.setText(userProfileData.getPhone_number());

                newState = userProfileData.getLocation_state();
                newCity = userProfileData.getLocation_city();
                txtAddress.setText(userProfileData.getLocation_area());

                tvUserName.setText(userProfileData.getFirst_name());
                tvUserNumber.setText(userProfileData.getPhone_number());

                // An empty mapped city blanks the header location rather than showing a lone ",
                // state".
                if (TextUtils.isEmpty(cityEnglishToHindi(newState, newCity))) {
                    tvUserLocation.setText("");
                } else {
                    tvUserLocation.setText(cityEnglishToHindi(newState, newCity) + ", " + stateEnglishToHindi(newState));
                }

                // "Other" in either field shows the free address text, which was just filled from
                // location_area.
                if (newState.equalsIgnoreCase("Other") || newCity.equalsIgnoreCase("Other")) {
                    txtAddress.setVisibility(View.VISIBLE);
                }
                // State
                List listState = new ArrayList();
                listState.add(stateEnglishToHindi(newState));
                final SpinnerArrayAdapter stateAdapter = new SpinnerArrayAdapter(
                        homeActivity, R.layout.spinner_item_list, listState);
                spinState.setAdapter(stateAdapter);
                // City
                List listCity = new ArrayList();
                listCity.add(cityEnglishToHindi(newState, newCity));
                final SpinnerArrayAdapter cityAdapter = new SpinnerArrayAdapter(
                        homeActivity, R.layout.spinner_item_list, listCity);
                spinCity.setAdapter(cityAdapter);

            }
        }
    }


    /**
     * Checks name, number, state and city in that order and reports only the first missing one, as
     * a snackbar. "Other" counts as a valid state and city.
     */
    boolean fieldsValidation() {
        if (TextUtils.isEmpty(txtUserFirstName.getText().toString().trim())) { // First Name
            View rootView = homeActivity.findViewById(android.R.id.content);
            Functions.showSnackBar(rootView, getString(R.string.str_please_enter_first_name));
            return false;
        } else if (TextUtils.isEmpty(txtNumber.getText().toString().trim())) { // Number
            View rootView = homeActivity.findViewById(android.R.id.content);
            Functions.showSnackBar(rootView, getString(R.string.str_please_enter_you_number));
            return false;
        } else if (TextUtils.isEmpty(newState)) { //State
            View rootView = homeActivity.findViewById(android.R.id.content);
            Functions.showSnackBar(rootView, getString(R.string.str_please_enter_state));
            return false;
        } else if (TextUtils.isEmpty(newCity)) { // City
            View rootView = homeActivity.findViewById(android.R.id.content);
            Functions.showSnackBar(rootView, getString(R.string.str_please_enter_jilla));
            return false;
        }
        return true;
    }

    /**
     * Saves the edited profile for offline use. When the table already has rows, only the sowing
     * dates, sowing flag, city, state and selected crop are updated. An empty table is cleared and
     * receives the new record with a random uid. The name and display values go to shared
     * preferences, with state and city in Hindi and the raw state under
     * SharedPreference_User_State.
     */
    void setProfileOffline() {
        try {
            ProfileOfflineData profileOfflineData = new ProfileOfflineData();
            profileOfflineData.setUid(new Random().nextInt());
            profileOfflineData.setFirstName(txtUserFirstName.getText().toString().trim());
            profileOfflineData.setLastName("");
            profileOfflineData.setPhoneNumber(txtNumber.getText().toString().trim());
            profileOfflineData.setStatus("1");
            profileOfflineData.setCity(newCity);
            profileOfflineData.setState(newState);
            profileOfflineData.setCountry(country);
            profileOfflineData.setFieldId(field_id);
            profileOfflineData.setFieldSize(field_size);
            List<ProfileOfflineData> profileDataList = appDatabase.ProfileOfflineDao().getAll();

            if (profileDataList != null && profileDataList.size() > 0) {
                appDatabase.ProfileOfflineDao().update(sowingStart, sowingEnd, is_sowing_done, newCity, newState,
                        TalriNex.getSelectedCrop());
            } else {
                appDatabase.ProfileOfflineDao().nukeTable();
                appDatabase.ProfileOfflineDao().insertAll(profileOfflineData);
            }

            Log.v("insert profileOffline:", "" + profileOfflineData.getSowingDate());
            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_First_Name",
                    "" + txtUserFirstName.getText().toString().trim());
            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_Last_Name", "");
            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_State",
                    stateEnglishToHindi(newState));
            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_City",
                    cityEnglishToHindi(newState, newCity));
            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_sowingDate", sowing);

            SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                    "SharedPreferences_season_end_crop_week", String.valueOf(TalriNex.getSessionEndWeek()));

            SharedPreferencesUtils.storeStateOfString(
                    sharedPreferences, "SharedPreference_User_State", newState);

            Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he),
                    Toast.LENGTH_SHORT).show();

            // Crop week days are recomputed and the language spinner rebuilt after the stored
            // values change.
            TalriNex.getCropWeekDaysFunction();

            setLanguageSpinnerData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the English state name to send to the server. It returns the given value when that
     * value is empty or no Hindi name matches. newState can hold a Hindi name after a geocoded
     * pick.
     */
    String getEnglishState(String state) {
        String englishState = state;
        try {
            if (!TextUtils.isEmpty(state)) {
                if (stateCityDataModels.size() > 0) {
                    for (int i = 0; i < stateCityDataModels.size(); i++) {
                        if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                            englishState = stateCityDataModels.get(i).getState_english();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return englishState;
    }

    /**
     * Maps a Hindi state and a Hindi district to the English district name. It returns the given
     * city when the state is empty or nothing matches.
     */
    String getEnglishStateCity(String state, String city) {
        String englishCity = city;
        try {
            if (TextUtils.isEmpty(state)) {
                return englishCity;
            }
            if (stateCityDataModels.size() > 0) {
                for (int m = 0; m < stateCityDataModels.size(); m++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(m).getState_hindi())) {
                        for (int n = 0; n < stateCityDataModels.get(m).getCityList().size(); n++) {
                            if (city.equalsIgnoreCase(stateCityDataModels.get(m).getCityList().get(n).getCity_hindi())) {
                                englishCity = stateCityDataModels.get(m).getCityList().get(n).getCity_english();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return englishCity;
    }

    /**
     * The arguments are positional and must keep the order of the API method. The default language
     * is sent twice, the last name is empty and the size unit is fixed as "acre". getEnglishState
     * and getEnglishStateCity convert Hindi names from the geocoder path to English before
     * sending.
     */
    void updateSettings() {
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        RetrofitClient.getInstance().getApi().updateSetting(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity),
                TalriNex.getFCMToken(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getUserId_2(),
                txtUserFirstName.getText().toString().trim(),
                "",
                txtNumber.getText().toString().trim(),
                newCity,
                getEnglishState(newState),
                country,
                "" + latitude,
                "" + longitude,
                pincode,
                getEnglishState(state),
                getEnglishStateCity(state, city),
                area,
                field_id,
                "acre",
                field_size,
                p_crop_id,
                is_sowing_done,
                sowingStart,
                sowingEnd,
                seedType,
                isAudioEnable).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseStr = response.body().string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.length() > 0) {
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                // Leaves edit mode only if it was open. This also shows the
                                // district spinner row again, which choosing the "Other" state
                                // hides.
                                if (personal.equalsIgnoreCase("Y")) {
                                    personal = "N";
                                    spinState.setEnabled(false);
                                    spinCity.setEnabled(false);
                                    txtPersonalDarjKare.setVisibility(View.GONE);
                                    cardPersonalJankari.setVisibility(View.GONE);
                                    llEditUserInfo.setVisibility(View.VISIBLE);
                                    rlCitySpinner.setVisibility(View.VISIBLE);
                                    txtUserFirstName.clearFocus();
                                    txtNumber.clearFocus();
                                    txtAddress.clearFocus();
                                }
                                // Stores sowingStart as the sowing date and records the send time.
                                // It then refreshes the profile, weather and crop data.
                                SharedPreferencesUtils.storeStateOfString(
                                        sharedPreferences, "SharedPreference_sowingDate", sowingStart);
                                // Time Stamp
                                SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                                getProfile();
                                TalriNex.getWeeklyWeather();
                                TalriNex.getProfileCrop();
                                // With a stored number, the notification prompt appears only when
                                // the stored flag is "0" and notifications are off. With no stored
                                // number but one typed in, verification starts for the typed
                                // number.
                                if (!TextUtils.isEmpty(TalriNex.getUserNumber())) {
                                    if ("0".equalsIgnoreCase(sharedPreferences.getString("SharedPreference_Notification_Permission", "1"))
                                            && !NotificationManagerCompat.from(ProfileActivity.this).areNotificationsEnabled()) {
                                        Functions.permissionNotifDialog(ProfileActivity.this);
                                    }
                                } else if (!TextUtils.isEmpty(txtNumber.getText().toString().trim())) {
                                    verifyNumberDialog(txtNumber.getText().toString().trim());
                                }
                            }
                        }
                    }
                    // The location-update flag is reset whenever newState is set, whatever the
                    // reply's status code.
                    if (!TextUtils.isEmpty(newState)) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Location_Update", "0");
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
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
     * Follows the same sheet flow as changeNumberDialog but opens straight at the code panel and
     * requests a code for mobileNo at once. It replaces the panel fields that changePhoneNumber
     * uses.
     */
    void verifyNumberDialog(String mobileNo) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.verify_number_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        TextView txtTitle = sheetView.findViewById(R.id.txtTitle);
        llNumberView = sheetView.findViewById(R.id.llNumberView);
        llNumberView.setVisibility(View.GONE);
        llNumberVerify = sheetView.findViewById(R.id.llNumberVerify);
        llNumberVerify.setVisibility(View.VISIBLE);
        llSuccessView = sheetView.findViewById(R.id.llSuccessView);
        llSuccessView.setVisibility(View.GONE);

        updatePhoneNumber(mobileNo.trim());

        EditText editTextPhoneNumber = sheetView.findViewById(R.id.editTextPhonenumber);
        TextView tvDarjKare = sheetView.findViewById(R.id.tvDarjKare);
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                String mobileNo = editTextPhoneNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(mobileNo)) {
                    if (mobileNo.length() > 9) {
                        if (!TalriNex.getUserNumber().equalsIgnoreCase(mobileNo)) {
                            if (InternetConnection.checkConnection(homeActivity)) {
                                updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                                tvDarjKare.setVisibility(View.GONE);
                                llNumberVerify.setVisibility(View.VISIBLE);
                                txtTitle.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(homeActivity, "" + getString(R.string.str_number_already_register),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        ediTextOTP = sheetView.findViewById(R.id.ediTextOTP);
        TextView txtResendOTP = sheetView.findViewById(R.id.txtResendOTP);
        txtResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                if (!TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
                    if (InternetConnection.checkConnection(homeActivity)) {

                        if (editTextPhoneNumber.getText().toString().trim().length() > 9) {
                            updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                        }
                        ediTextOTP.setText("");
                    } else {
                        Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView txtVerify = sheetView.findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        if (Functions.doubleTapCheck(mLastLongClick)) {
                            return;
                        }
                        mLastLongClick = SystemClock.elapsedRealtime();
                        bottomSheetDialog.dismiss();
                        verifyOTP(editTextPhoneNumber.getText().toString().trim());
                    }
                }
            }
        });
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Fetches the profile. A non-empty reply is stored through InsertHomeFeedData and crop week
     * days are recomputed; bindData is posted 100 ms later, while the language spinner is rebuilt
     * at once. The progress dialog closes on every path, including unsuccessful responses.
     */
    void getProfile() {
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        RetrofitClient.getInstance().getApi().getProfile(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                SharedPreferencesUtils.getUserId(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (jsonObject.length() > 0) {

                                new InsertHomeFeedData(jsonObject).insertData();
                                TalriNex.getCropWeekDaysFunction();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindData();
                                    }
                                }, 100);
                                setLanguageSpinnerData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressBarDialog.hideProgressDialogWithTitle();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    RequestBody getRequestImageFile(File file) {
        return RequestBody.create(file, okhttp3.MediaType.parse("image/*"));
    }

    /**
     * Runs only when online. It sends user, crop, week, device and app fields and, when a photo
     * path exists, that path plus a compressed copy. A compression failure still sends the text
     * parts. Any reply triggers getProfile, and a failure is ignored.
     */
    void updateProfilePicture() {
        if (InternetConnection.checkConnection(this)) {
            Map<String, RequestBody> map = new HashMap<>();

            RequestBody user_id = RequestBody.create(TalriNex.getUserId_2(), okhttp3.MediaType.parse("text/plain"));
            map.put("user_id", user_id);

            RequestBody crop_id = RequestBody.create(TalriNex.getSelectedCrop(), okhttp3.MediaType.parse("text/plain"));
            map.put("crop_id", crop_id);

            RequestBody p_crop_id = RequestBody.create(TalriNex.getSelectedPCrop(), okhttp3.MediaType.parse("text/plain"));
            map.put("p_crop_id", p_crop_id);

            RequestBody crop_week = RequestBody.create(TalriNex.getCurrentCropWeek(), okhttp3.MediaType.parse("text/plain"));
            map.put("crop_week", crop_week);

            RequestBody device_id = RequestBody.create(Functions.getDeviceid(this), okhttp3.MediaType.parse("text/plain"));
            map.put("device_id", device_id);

            RequestBody fcm_token = RequestBody.create(TalriNex.getFCMToken(), okhttp3.MediaType.parse("text/plain"));
            map.put("fcm_token", fcm_token);

            RequestBody app_version = RequestBody.create(TalriNex.getAppVersion(), okhttp3.MediaType.parse("text/plain"));
            map.put("app_version", app_version);

            RequestBody app_language = RequestBody.create(TalriNex.getDefaultLanguage(), okhttp3.MediaType.parse("text/plain"));
            map.put("app_language", app_language);

            RequestBody season_name = RequestBody.create(TalriNex.getSeasonName(), okhttp3.MediaType.parse("text/plain"));
            map.put("season_name", season_name);

            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                RequestBody picture_key_profile = RequestBody.create(mCurrentPhotoPath, okhttp3.MediaType.parse("text/plain"));
                map.put("picture_key_local", picture_key_profile);

                try {
                    File file = new ImageCompresser(this).compressToFile(new File(mCurrentPhotoPath));
                    // Uses the same filename-in-key form as the feedback audio. The file name
                    // comes from the original path, not from the compressed file.
                    map.put("picture" + "\"; filename=\"" + new File(mCurrentPhotoPath).getName(), getRequestImageFile(file));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            RetrofitClient.getInstance().getApi().updateProfilePicture(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    getProfile();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Initialises Places only if it is not yet initialised, then opens full-screen autocomplete
     * limited to country "IN" and asks for id, name, address and coordinates. The result returns
     * to onActivityResult under request code 202.
     */
    void onSearchCalled() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.place_key));
        }
        List<Place.Field> fields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID,
                com.google.android.libraries.places.api.model.Place.Field.NAME,
                com.google.android.libraries.places.api.model.Place.Field.ADDRESS,
                com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .build(homeActivity);
        homeActivity.startActivityForResult(intent, 202);
    }

    /**
     * Reverse-geocodes on a new thread with Locale.US, so region names come back in English and
     * can be compared with getState_english. It writes the city, state, country and pincode fields
     * from that thread and always posts a message with what 1 to the handler.
     */
    void getAddressFromLocation(final double latitude, final double longitude,
                                final Context context, final Handler handler, boolean flag) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.US);
                // result stays null when no address is found or the geocoder throws.
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        // Appends the address lines below getMaxAddressLineIndex, then
                        // thoroughfare, locality, admin area, country and postal code. For
                        // example, with max index 0 and no thoroughfare, Pune, Maharashtra, India
                        // and 411001 give "Pune, Maharashtra, India, 411001".
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));
                        }

                        if (!TextUtils.isEmpty(address.getThoroughfare())) {
                            sb.append(address.getThoroughfare());
                            sb.append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality());
                            city = address.getLocality();
                            sb.append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea());
                            state = address.getAdminArea();
                            sb.append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            // The country is followed by a comma only when a postal code will come
                            // after it.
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

                        // Scans the model for the geocoded English state. A match stores its Hindi
                        // name in newState and stops the loop; each earlier non-match sets
                        // "Other". A state with no model entry therefore ends as "Other".
                        if (flag && !TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                            for (int i = 0; i < stateCityDataModels.size(); i++) {
                                if (state.trim().equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                    newState = stateCityDataModels.get(i).getState_hindi();
                                    break;
                                } else {
                                    newState = "Other";
                                }
                            }
                            Log.v("+++ state1 ++", newState + "-" + city);
                        }
                    }
                } catch (IOException e) {
                    Log.v("Locatio Geocoder", e.getMessage());
                } finally {
                    // The finally block always sends a message: either the built address, or a
                    // fixed text when nothing was found or the geocoder threw.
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
     * Queries update info twice. The first reply starts an immediate flow when an update is
     * available and immediate updates are allowed, and a flexible flow otherwise. The second reply
     * completes an update that has already downloaded, or drops the listener once the update is
     * installed. The listener registered at the end completes a flexible download when it
     * finishes.
     */
    public void setInAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            intentSenderLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                } else {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            intentSenderLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
                }
            });
            Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
            appUpdateInfo.addOnSuccessListener(info -> {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate();
                } else if (info.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                }
            });
            appUpdateManager.registerListener(installStateUpdatedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes the update once a download finishes and unregisters itself after installation. It
     * checks appUpdateManager for null before each call.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        if (appUpdateManager != null) {
                            appUpdateManager.completeUpdate();
                        }
                    } else if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (appUpdateManager != null) {
                            appUpdateManager.unregisterListener(installStateUpdatedListener);
                        }
                    }
                }
            };
}
