/*
 * Runs a phone-number OTP verification screen. On creation it reads optional intent extras, and
 * init then takes one of three paths: verify at once for "skip_otp", start SMS auto-retrieval for
 * a known user, or send a registration request whose answer starts that retrieval. Typing a number
 * of ten or more characters, tapping resend, or arriving from the splash path sends the number to
 * an update endpoint; its answer restarts the two-minute resend timer and stores the returned user
 * id and number. Verification starts from the submit button or from an SMS delivered through the
 * receiver listener, and it, like the skip button, ends in getProfileCrop, which requests crop
 * data and replaces the task with LocationActivity. The SharedPreferences file "TalriNex", the
 * shared tap timestamp, and the fields fromOTP, is_skip_verif and networkType carry state from one
 * request to the next.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.database.AppDatabase;
import com.talrinex.otp.MySMSBroadcastReceiver;
import com.talrinex.otp.OtpView;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.AppSignatureHelper;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InitInterface through init and setListener, which onCreate calls in that order, and
 * the SMS receiver's Listener through onSMSReceived and onTimeOut.
 */
public class OTPActivity extends AppCompatActivity implements InitInterface, MySMSBroadcastReceiver.Listener {
    //android layout
    AppCompatTextView txtCountryCode, tvNextBtn, txtChangeNumber, tvTimer, txtResendOTP;
    AppCompatEditText editTextPhoneNumber;
    OtpView ediTextOTP;
    RelativeLayout rlVerifyOtp;
    ProgressBarDialog progressBarDialog;
    OTPActivity activity;
    AppDatabase appDatabase;

    //other
    SharedPreferences sharedPreferences;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap. All four click
     * listeners pass it to Functions.doubleTapCheck, so one timestamp throttles taps across every
     * control, not each button on its own.
     */
    long mLastLongClick = 0;
    /**
     * mobileNumber comes only from the intent and is used for tracking and the fixed-number
     * comparison. fromSplash "Y" triggers an early changeNumber. fromOTP is the expected code that
     * validate checks when it is non-empty. networkType is sent with requests and becomes
     * "Offline" on the registration path.
     */
    String mobileNumber = "", fromSplash = "N", is_skip_verif = "", fromOTP = "", networkType = "2G";
    /**
     * Created once per activity instance and registered only when the SMS Retriever task in getSMS
     * succeeds.
     */
    MySMSBroadcastReceiver mySMSBroadcastReceiver = new MySMSBroadcastReceiver();


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the stored locale before any resources are resolved, so
        // layouts and strings load in the chosen language.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        activity = this;

        // Every read and write below goes to this one private preferences file, including those
        // made by SharedPreferencesUtils with this instance.
        sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "OTP", "0");
        Functions.setFirebaseUserEventTrack("OTP_SCREEN_VISIT");

        progressBarDialog = new ProgressBarDialog(this);
        // Each extra is optional. A missing key leaves the field at its declared default, such as
        // fromSplash "N" or an empty is_skip_verif.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("mobileNumber")) {
                mobileNumber = mBundle.getString("mobileNumber");
            }
            if (mBundle.containsKey("fromSplash")) {
                fromSplash = mBundle.getString("fromSplash");
            }
            if (mBundle.containsKey("otp")) {
                fromOTP = mBundle.getString("otp");
            }
            if (mBundle.containsKey("verify_skip")) {
                is_skip_verif = mBundle.getString("verify_skip");
            }
        }

        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "OTP", mobileNumber, fromOTP);

        // init runs before setListener. The setText in init therefore happens before the
        // TextWatcher exists and does not fire changeNumber. Texts set later, such as in the
        // registerAPI callback, do fire it.
        init();
        setListener();
    }

    @Override
    public void init() {
        ImageView imgLogo = findViewById(R.id.imgLogo);
        Functions.setRongoLogo(imgLogo);
        editTextPhoneNumber = findViewById(R.id.editTextPhonenumber);
        ediTextOTP = findViewById(R.id.ediTextOTP);
        txtResendOTP = findViewById(R.id.txtResendOTP);
        rlVerifyOtp = findViewById(R.id.rlVerifyOtp);
        tvNextBtn = findViewById(R.id.tvNextBtn);
        tvTimer = findViewById(R.id.tvTimer);
        // Hidden until the first countdown tick makes it visible.
        tvTimer.setVisibility(View.GONE);
        // Starts the two-minute resend lockout as soon as the screen opens. Each changeNumber
        // response starts another countdown.
        OTPCounter();
        txtChangeNumber = findViewById(R.id.txtChangeNumber);
        // OR-ing the underline flag into the current paint flags keeps the flags already set.
        txtChangeNumber.setPaintFlags(txtChangeNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtCountryCode = findViewById(R.id.txtCountryCode);
        editTextPhoneNumber.clearFocus();
        // Prefills the number saved by an earlier changeNumber response. It is empty on first use.
        editTextPhoneNumber.setText(sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""));

        // Three outcomes. "skip_otp" verifies immediately. A stored user id, with any other or no
        // verify_skip value, takes the SMS path. No user id leads to registration. Any non-empty
        // verify_skip other than "skip_otp" therefore acts the same as an empty one.
        if (!TextUtils.isEmpty(is_skip_verif)) {
            if (is_skip_verif.equalsIgnoreCase("skip_otp")) {
                // Puts the intent's code into the OTP view and calls verifyOTP directly, bypassing
                // validate and the connectivity check.
                ediTextOTP.setText(fromOTP);
                verifyOTP();
            } else if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
                if (fromSplash.equalsIgnoreCase("Y")) {
                    if (InternetConnection.checkConnection(this)) {
                        changeNumber();
                    }
                }
                // Starts SMS retrieval whether or not the optional changeNumber above was sent.
                getSMS();
                // changeNumber above has already built its request, so it carries the field's
                // initial "2G". Only later requests use the stored network type.
                networkType = sharedPreferences.getString("SharedPreference_NetworkType", "2G");

            } else {
                // With no user id the network type is forced to "Offline". SMS retrieval begins
                // only when the registration request answers.
                networkType = "Offline";
                registerAPI();
            }
        } else if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
            if (fromSplash.equalsIgnoreCase("Y")) {
                if (InternetConnection.checkConnection(this)) {
                    changeNumber();
                }
            }
            getSMS();
            networkType = sharedPreferences.getString("SharedPreference_NetworkType", "2G");
        } else {
            networkType = "Offline";
            registerAPI();
        }
    }

    @Override

    public void setListener() {
        // The skip button goes straight to getProfileCrop with no verification request, so the
        // stored verified flag is left unchanged.
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double taps
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                // The timestamp is updated only after the double-tap check passes, so rejected
                // taps do not extend the window.
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("OTP_VERIFY_LATER_ACTION_CLICK");
                getProfileCrop();

            }
        });


        rlVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double taps
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseUserEventTrack("OTP_SUBMIT_ACTION_CLICK");

                if (validate()) {
                    // Compares against the number from the intent extras, not the typed one. On a
                    // match the verified flag is stored locally and the flow moves on without any
                    // network call.
                    if (mobileNumber.equalsIgnoreCase("9999900000")) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_VERIFY_OTP", "Y");
                        getProfileCrop();
                    } else {
                        // When checkConnection returns false, this branch makes no request and the
                        // tap ends here.
                        if (InternetConnection.checkConnection(OTPActivity.this)) {
                            verifyOTP();
                        }
                    }
                }
            }
        });

        txtChangeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double taps
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();

                // Clearing fires the TextWatcher with empty text, which sends nothing. The request
                // goes out once the retyped number reaches ten characters.
                editTextPhoneNumber.getText().clear();
                Functions.showKeyboard(OTPActivity.this, txtChangeNumber);
            }
        });
        txtResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double taps
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();

                // Resend reuses changeNumber, whose response restarts the countdown. The button is
                // disabled during the countdown, so this runs only after it finishes.
                if (!TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
                    if (InternetConnection.checkConnection(OTPActivity.this)) {
                        changeNumber();
                    }
                } else {
                    Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.please_enter_your_number));
                }
            }
        });

        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Fires on every change while the length is at least ten. Typing the tenth
                    // character sends one request, and each further edit sends another.
                    if (s.length() >= 10) {
                        if (InternetConnection.checkConnection(OTPActivity.this)) {
                            changeNumber();
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        });
    }


    /*OTP COUNTER */
    void OTPCounter() {
        try {
            // 2 * 60 * 1000 = 120000 ms with 1000 ms ticks. onTick receives the remaining
            // milliseconds, and integer division shows 119500 as ": 119s".
            new CountDownTimer(2 * 60 * 1000, 1000) {
                public void onTick(long l) {
                    // Resend is disabled again on every tick and re-enabled only in onFinish, so
                    // it stays locked for the whole two minutes.
                    txtResendOTP.setEnabled(false);
                    txtResendOTP.setTextColor(getResources().getColor(R.color.grayIconTint));
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(": " + l / 1000 + "s");
                }

                public void onFinish() {
                    tvTimer.setVisibility(View.GONE);
                    txtResendOTP.setEnabled(true);
                    txtResendOTP.setTextColor(getResources().getColor(R.color.bunai_yes));
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*API CALL*/

    void verifyOTP() {
        try {
            Functions.setFirebaseLogEventTrack(this, "APP_CLICK_TRACK", "OTP", SharedPreferencesUtils.getUserId(this), "verifyOTP");
            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
            // Sends the trimmed typed number, the stored user id, networkType and is_skip_verif.
            // The OTP view's value is not among the arguments; the code is checked only locally by
            // validate.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().verifyOTP(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(), editTextPhoneNumber.getText().toString().trim(), TalriNex.getUserId_2(), networkType, is_skip_verif);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Functions.setFirebaseUserEventTrack("OTP_VERIFY_SUCCESS_VISIT");
                    try {
                        if (response != null ) {
                            try {
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject mainObject = new JSONObject(responseData);
                                    if (mainObject.length() > 0) {
                                        // Status "0" stores the verified flag. Status "1" shows
                                        // the server message HTML-escaped. Any other code, or a
                                        // missing one (optString gives ""), changes nothing.
                                        if (mainObject.optString("status_code").equalsIgnoreCase("0")) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_VERIFY_OTP", "Y");
                                        } else if (mainObject.optString("status_code").equalsIgnoreCase("1")) {
                                            Functions.showSnackBar(findViewById(android.R.id.content), TextUtils.htmlEncode(mainObject.optString("status_message")));
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The dialog is hidden here and again after the outer try, so it
                                // closes on every exception path.
                                progressBarDialog.hideProgressDialogWithTitle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            });
            // Runs right after enqueue, not inside the callback, so navigation starts before the
            // verification answer arrives. The flag may be written after this activity has
            // finished.
            getProfileCrop();
        } catch (Exception e) {
            e.printStackTrace();
            progressBarDialog.hideProgressDialogWithTitle();
        }
    }

    void changeNumber() {
        try {
            Functions.setFirebaseLogEventTrack(this, "APP_CLICK_TRACK", "OTP", editTextPhoneNumber.getText().toString().trim(), "changeNumber");
            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
            // Takes the FCM token from preferences and the user id from SharedPreferencesUtils,
            // unlike verifyOTP, which reads both from TalriNex.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updatePhoneNumber(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), editTextPhoneNumber.getText().toString().trim(), SharedPreferencesUtils.getUserId(this),  networkType);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null ) {
                            try {
                                // The countdown restarts on any response, before the body is
                                // parsed, including error statuses.
                                OTPCounter();
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject mainObject = new JSONObject(responseData);
                                    if (mainObject.length() > 0) {
                                        if (mainObject.optString("status_code").equalsIgnoreCase("0")) {
                                            // Follows data.result and stores result.user_id
                                            // together with the number as it is in the field now,
                                            // read again at response time rather than the value
                                            // that was sent.
                                            JSONObject resOBJ = mainObject.optJSONObject("data");
                                            if (resOBJ != null && resOBJ.length() > 0) {
                                                JSONObject objResult = resOBJ.optJSONObject("result");
                                                if (objResult != null && objResult.length() > 0) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", objResult.optString("user_id"));
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_MOBILE_NO", editTextPhoneNumber.getText().toString().trim());
                                                }
                                            }
                                        } else if (mainObject.optString("status_code").equalsIgnoreCase("1")) {
                                            String statusMsg = mainObject.optString("status_message");
                                            Functions.showSnackBar(findViewById(android.R.id.content), TextUtils.htmlEncode(statusMsg));
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressBarDialog.hideProgressDialogWithTitle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //OTP validate
    boolean validate() {
        // Checks in order: number present, code present, then a case-insensitive match with
        // fromOTP. When fromOTP is empty any non-empty code passes; with fromOTP "1234", entering
        // "1243" fails.
        if (TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.please_enter_your_number));
            return false;
        } else if (TextUtils.isEmpty(ediTextOTP.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_otp));
            return false;
        } else if (!TextUtils.isEmpty(fromOTP) && !ediTextOTP.getText().toString().trim().equalsIgnoreCase(fromOTP)) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_valid_otp));
            return false;
        }
        return true;
    }

    void getSMS() {
        // Logs the app signature hashes that getAppSignatures computes, which SMS Retriever
        // messages must carry to be delivered.
        Log.v("getAppSignatures", "" + getAppSignatures());
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // The SMS Retriever waits up to five minutes for a matching message. The receiver and the
        // static listener binding are set only if this start succeeds; on failure nothing is
        // registered and the code must be typed.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override public void onSuccess(Void aVoid) {
                MySMSBroadcastReceiver.bindListener(OTPActivity.this);
                // Registered as not exported, so only broadcasts from within the app or the system
                // reach it.
                ContextCompat.registerReceiver(activity, mySMSBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override public void onFailure(Exception e) {
                Log.v("TImeout", "onFailure()");
            }
        });
    }




    @Override
    public void onSMSReceived(String otp) {
        try {

            // An auto-filled code still goes through validate. A code that differs from a
            // non-empty fromOTP shows the invalid-OTP message instead of verifying.
            ediTextOTP.getText().clear();
            ediTextOTP.setText(otp);
            if (validate()) {
                if (InternetConnection.checkConnection(this)) {
                    verifyOTP();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeOut() {
        // A retrieval timeout is only logged, and manual entry stays available.
        Log.v("Timeout", "onTimeOut()");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses a dialog left by a pending request when the screen leaves the foreground. The
        // request callback's later hide call still runs.
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            progressBarDialog.hideProgressDialogWithTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(this, true, "");

        // Repeats the onPause dismissal for the case where the dialog is still showing at
        // teardown.
        if (progressBarDialog != null) {
            if (progressBarDialog.isShowing() == true) {
                progressBarDialog.hideProgressDialogWithTitle();
            }
        }
    }


    /**
     * Hashes each signing certificate together with the package name through AppSignatureHelper.
     * Null hashes are skipped, and a missing package yields an empty list.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appSignatures = new ArrayList<>();
        try {
            String packageName = this.getPackageName();
            PackageManager packageManager = this.getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = AppSignatureHelper.hash(packageName, signature.toCharsString());
                if (hash != null) {
                    appSignatures.add(String.format("%s", hash));
                    Log.v("OTP HASHTAG", hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("TAG", "Unable to find package to obtain hash.", e);
        }
        return appSignatures;
    }

    /**
     * Returns a one-element array holding the device details. If a put throws, the object is never
     * added and an empty array is returned.
     */
    JSONArray getDeviceInfoJson() {
        JSONArray mJsonArrayDeviceInfo = new JSONArray();
        try {

            JSONObject mJsonObjectDeviceInfo = new JSONObject();
            mJsonObjectDeviceInfo.put("model_no_name", TalriNex.mAppOpenData.getmModel());//Model no name
            mJsonObjectDeviceInfo.put("device_os", TalriNex.mAppOpenData.getmOsVersion());//Android OS
            mJsonObjectDeviceInfo.put("device_brand_name", TalriNex.mAppOpenData.getmBrand());//Brand Name
            mJsonObjectDeviceInfo.put("device_id", TalriNex.mAppOpenData.getAndroidId());//Device id
            mJsonArrayDeviceInfo.put(mJsonObjectDeviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mJsonArrayDeviceInfo;
    }

    /*********** API ******************/
    void registerAPI() {
        try {
            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
            String deepCampaign = "", deepSource = "";
            // Example: a stored link ending "app/summer/abc" splits on "app/" into a second part
            // "summer/abc", giving campaign "summer" and source decodeToString("abc"). With no
            // segment after the campaign, or a failed decode, the source stays "".
            String mFullDeepLink = sharedPreferences.getString("SharedPreference_DynamicLink", "");
            if (!TextUtils.isEmpty(mFullDeepLink)) {
                String androidLink[] = mFullDeepLink.toString().split("app/");
                if (androidLink.length > 1 && !TextUtils.isEmpty(androidLink[1])) {
                    String campaignNSource[] = androidLink[1].toString().split("/");
                    deepCampaign = campaignNSource[0];
                    try {
                        deepSource = campaignNSource.length > 1 ? Functions.decodeToString(campaignNSource[1]) : "";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Sends the stored profile, the location values (the country key is read twice), the
            // device info JSON text, the deep-link campaign and source, and networkType, which is
            // "Offline" on this path.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().register(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(), TalriNex.getUserFullName(), "", TalriNex.getUserNumber(), TalriNex.getDefaultLanguage(), sharedPreferences.getString("SharedPreference_New_City", ""), sharedPreferences.getString("SharedPreference_New_State", ""), sharedPreferences.getString("SharedPreference_Country", ""), sharedPreferences.getString("SharedPreference_Lat", ""), sharedPreferences.getString("SharedPreference_Long", ""), sharedPreferences.getString("SharedPreference_State", ""), sharedPreferences.getString("SharedPreference_City", ""), sharedPreferences.getString("SharedPreference_Country", ""), getDeviceInfoJson().toString(), deepSource, deepCampaign, networkType);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        // The TextWatcher is installed by now, so a stored number of ten or more
                        // characters also fires changeNumber. getSMS starts retrieval whatever the
                        // body contains.
                        editTextPhoneNumber.setText(sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""));
                        getSMS();
                        if (!TextUtils.isEmpty(response.toString())) {
                            if (response != null) {
                                try {
                                    String responseData = response.body().string();
                                    if (!TextUtils.isEmpty(responseData)) {
                                        JSONObject mainObject = new JSONObject(responseData);
                                        if (mainObject.length() > 0) {
                                            JSONObject resOBJ = mainObject.optJSONObject("data");
                                            if (resOBJ != null && resOBJ.length() > 0) {
                                                JSONObject objResult = resOBJ.optJSONObject("result");
                                                if (objResult != null && objResult.length() > 0) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", objResult.optString("user_id"));
                                                    // From here validate requires the entered code to
                                                    // match this value. A missing "otp" key gives "",
                                                    // which turns the match check off.
                                                    fromOTP = objResult.optString("otp");

                                                }
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBarDialog.hideProgressDialogWithTitle();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressBarDialog.hideProgressDialogWithTitle();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void getProfileCrop() {
        try {

            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
            // Requests crop data for the stored user, selected crop and activity week.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getProfileCrop(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getActivityWeek());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String responseData = response.body().string();
                        if (!TextUtils.isEmpty(responseData)) {
                            JSONObject mainObject = new JSONObject(responseData);
                            if (mainObject.length() > 0) {
                                JSONObject weekly_task_progressObj = mainObject.optJSONObject("weekly_task_progress");
                                if (weekly_task_progressObj != null && weekly_task_progressObj.length() > 0) {
                                    // Stores weekly_task_progress as its JSON text. A missing
                                    // "data" key gives "", which the JSONArray constructor
                                    // rejects, so the catch runs and nothing more is stored.
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", "" + weekly_task_progressObj);
                                }

                                JSONArray cropData = new JSONArray(mainObject.optString("data"));
                                if (cropData.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", "" + cropData);
                                    // Runs only after the crop array is saved, so it sees the data
                                    // from this response.
                                    Functions.setProgressData(sharedPreferences);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBarDialog.hideProgressDialogWithTitle();
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            });

            // Navigation runs right after enqueue, without waiting, so the callback above writes
            // preferences after this activity has finished.
            TalriNex.callAPIs(activity, false);
            Intent mIntent = new Intent(activity, LocationActivity.class);
            mIntent.putExtra("fromLaunch", "N");
            mIntent.putExtra("pageType", "salah");
            // NEW_TASK with CLEAR_TOP, followed by finishAffinity, removes this screen and those
            // below it, so back cannot return to the OTP flow.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish explicitly after the default back handling.
        finish();
    }
}
