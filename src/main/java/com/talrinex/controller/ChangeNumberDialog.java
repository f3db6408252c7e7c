/*
 * Bottom sheet that changes the user's phone number by OTP. Submitting a number calls registerAPI,
 * whose reply supplies the user id and the expected OTP before updatePhoneNumber sends the number
 * on, while the sheet switches to its OTP section. Verify checks the typed code locally against
 * that OTP and then calls verifyOTP, whose success runs updateNumber, stores the verified number,
 * reloads the profile through getProfile, reports "1" to the callback and dismisses. The close
 * icon reports "0". Each request is an asynchronous Retrofit call whose reply is parsed on its
 * callback.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talrinex.R;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.otp.OtpView;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;

import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNumberDialog extends BottomSheetDialogFragment {
    /**
     * Number entry, OTP entry and a success section; only the number section is visible when the
     * view is created.
     */
    LinearLayout llNumberView, llNumberVerify, llSuccessView;
    EditText editTextPhoneNumber;
    OtpView ediTextOTP;
    Activity homeActivity;
    AppDatabase appDatabase;
    SharedPreferences sharedPreferences;
    ProgressBarDialog progressBarDialog;
    /**
     * Receives "1" after a verified change and "0" when the sheet is closed with its icon; both
     * uses check for null.
     */
    public NumberChangeCallback numberChangeCallback;
    /**
     * elapsedRealtime of the last accepted tap, shared by all three buttons, so a tap on one also
     * throttles the others through Functions.doubleTapCheck.
     */
    long mLastLongClick = 0;
    /**
     * OTP expected from the register reply; while it is still "-1" only the text "-1" passes
     * validate, and if the reply has no otp, optString stores "" and the local check is skipped.
     */
    String fromOTP = "-1";

    /**
     * Sent as the network type with the register, updatePhoneNumber and verifyOTP requests.
     */
    String networkType = "2G";

    public ChangeNumberDialog() {
    }

    /**
     * The activity may be left null here; onCreate then falls back to the fragment's host.
     */
    public ChangeNumberDialog(Activity activity, NumberChangeCallback callback) {
        this.homeActivity = activity;
        this.numberChangeCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before the dialog is built in onCreateDialog, so the frameless sheet
        // style takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SheetDialog);
        super.onCreate(savedInstanceState);
        // A sheet the system recreates comes without its caller's activity and callback.
        if (homeActivity == null)
            homeActivity = getActivity();
        appDatabase = AppDatabase.getDatabase(homeActivity);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        progressBarDialog = new ProgressBarDialog(homeActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.change_number_dialog, container, false);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberChangeCallback != null)
                    numberChangeCallback.onDone("0");
                dismiss();

            }
        });
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        llNumberView = (LinearLayout) view.findViewById(R.id.llNumberView);
        llNumberVerify = (LinearLayout) view.findViewById(R.id.llNumberVerify);
        llNumberVerify.setVisibility(View.GONE);
        llSuccessView = (LinearLayout) view.findViewById(R.id.llSuccessView);
        llSuccessView.setVisibility(View.GONE);

        editTextPhoneNumber = (EditText) view.findViewById(R.id.editTextPhonenumber);
        TextView tvDarjKare = (TextView) view.findViewById(R.id.tvDarjKare);
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap too soon after the previous accepted one is dropped before any check or
                // toast.
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();
                if (!TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        // More than nine characters after trimming: a ten-digit number passes,
                        // nine digits show the invalid-number toast; without a connection nothing
                        // happens here.
                        if (editTextPhoneNumber.getText().toString().trim().length() > 9) {
                            registerAPI();
                            // The OTP section appears as soon as the request is queued, before the
                            // reply, so until it arrives fromOTP is still "-1".
                            tvDarjKare.setVisibility(View.GONE);
                            llNumberVerify.setVisibility(View.VISIBLE);
                            txtTitle.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ediTextOTP = (OtpView) view.findViewById(R.id.ediTextOTP);

        TextView txtResendOTP = (TextView) view.findViewById(R.id.txtResendOTP);
        txtResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();

                if (!TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim())) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        // Resend skips registerAPI and only calls updatePhoneNumber, so fromOTP
                        // keeps the value from the first register reply; the OTP field is cleared
                        // even when the number is too short to send.
                        if (editTextPhoneNumber.getText().toString().trim().length() > 9) {
                            updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                        }
                        ediTextOTP.setText("");
                    } else {
                        Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_number), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "" + getString(R.string.please_enter_your_number), Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView txtVerify = (TextView) view.findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the throttle, so its toasts are not throttled and do not
                // update mLastLongClick.
                if (validate()) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        if (Functions.doubleTapCheck(mLastLongClick))
                            return;
                        mLastLongClick = SystemClock.elapsedRealtime();
                        verifyOTP(editTextPhoneNumber.getText().toString().trim());
                    }
                }
            }
        });
        return view;
    }

    /**
     * Builds a one-element array of device fields from TalriNex.mAppOpenData; if any put throws,
     * the object is not appended and "[]" is returned.
     */
    JSONArray getDeviceInfoJson() {
        JSONArray deviceInfolist = new JSONArray();
        try {
            JSONObject deviceInfoObject = new JSONObject();
            deviceInfoObject.put("model_no_name", TalriNex.mAppOpenData.getmModel());
            deviceInfoObject.put("device_os", TalriNex.mAppOpenData.getmOsVersion());
            deviceInfoObject.put("device_brand_name", TalriNex.mAppOpenData.getmBrand());
            deviceInfoObject.put("device_id", TalriNex.mAppOpenData.getAndroidId());
            deviceInfolist.put(deviceInfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfolist;
    }

    void registerAPI() {

        String reffered_by = "";
        String invite_code = "";
        try {
            String refferedlink = sharedPreferences.getString("SharedPreference_DynamicLink", "");
            if (!TextUtils.isEmpty(refferedlink)) {
                String str = refferedlink.toString();
                // Takes the text after "app/": a link ending in app/ABC/XYZ gives reffered_by ABC
                // and invite_code from Functions.decodeToString("XYZ"). With no "app/", index 1
                // throws and the outer catch leaves both empty; with no second segment the index
                // error also reaches the outer catch, keeping reffered_by and an empty
                // invite_code.
                String[] mainStr = str.split("app/");
                if (!TextUtils.isEmpty(mainStr[1])) {
                    String[] flagItems = mainStr[1].toString().split("/");
                    reffered_by = flagItems[0];
                    try {
                        invite_code = Functions.decodeToString(flagItems[1]);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        progressBarDialog = new ProgressBarDialog(homeActivity);
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));

        // Sends the trimmed number with the stored name and location values; any missing
        // preference goes as an empty string.
        Call<ResponseBody> call1 = RetrofitClient
                .getInstance().getApi()
                .register(TalriNex.getSeasonName()
                        , TalriNex.getDefaultLanguage()
                        , TalriNex.getAppVersion(),
                        Functions.getDeviceid(homeActivity),
                        TalriNex.getFCMToken(),
                        sharedPreferences.getString("SharedPreference_First_Name", ""),
                        sharedPreferences.getString("SharedPreference_Last_Name", ""),
                        editTextPhoneNumber.getText().toString().trim(),
                        TalriNex.getDefaultLanguage(),
                        sharedPreferences.getString("SharedPreference_New_City", ""),
                        sharedPreferences.getString("SharedPreference_New_State", ""),
                        sharedPreferences.getString("SharedPreference_Country", ""),
                        sharedPreferences.getString("SharedPreference_Lat", ""),
                        sharedPreferences.getString("SharedPreference_Long", ""),
                        sharedPreferences.getString("SharedPreference_State", ""),
                        sharedPreferences.getString("SharedPreference_City", ""),
                        sharedPreferences.getString("SharedPreference_Country", ""),
                        getDeviceInfoJson().toString(), invite_code, reffered_by, networkType);


        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!TextUtils.isEmpty(response.toString())) {
                        if (response != null) {

                            // For an unsuccessful reply Retrofit's body() is null, so string()
                            // throws and the catch falls through to hiding the progress dialog.
                            String jsonResponse = response.body().string();
                            if (!TextUtils.isEmpty(jsonResponse)) {
                                JSONObject responseObject = new JSONObject(jsonResponse);
                                if (responseObject.length() > 0) {

                                    JSONObject jsonObjectData = responseObject.optJSONObject("data");
                                    if (jsonObjectData != null && jsonObjectData.length() > 0) {
                                        JSONObject jsonObjectResult = jsonObjectData.optJSONObject("result");
                                        if (jsonObjectResult != null && jsonObjectResult.length() > 0) {
                                            // Only when data.result is a non-empty object are the
                                            // user id and expected OTP stored and the number sent
                                            // on through updatePhoneNumber.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", jsonObjectResult.optString("user_id"));
                                            fromOTP = jsonObjectResult.optString("otp");
                                            updatePhoneNumber(editTextPhoneNumber.getText().toString().trim());
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on every response path, since parse errors are caught above.
                progressBarDialog.hideProgressDialogWithTitle();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
            }
        });
    }

    /**
     * Status "0" refreshes the stored user id from data.result; status "1" shows the HTML-escaped
     * status_message in a snackbar on the activity's content view; other codes, bad bodies and
     * failures change nothing.
     */
    void updatePhoneNumber(String phoneNumber) {

        Call<ResponseBody> call1 = RetrofitClient
                .getInstance().getApi()
                .updatePhoneNumber(TalriNex.getSeasonName()
                        , TalriNex.getDefaultLanguage()
                        , TalriNex.getAppVersion(),
                        Functions.getDeviceid(homeActivity),
                        TalriNex.getFCMToken(),
                        phoneNumber,
                        SharedPreferencesUtils.getUserId(homeActivity),
                        networkType);
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null) {
                        String jsonResponse = response.body().string();
                        if (!TextUtils.isEmpty(jsonResponse)) {
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            if (jsonObject.length() > 0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                    if (jsonObjectData != null && jsonObjectData.length() > 0) {
                                        JSONObject jsonObjectResult = jsonObjectData.optJSONObject("result");
                                        if (jsonObjectResult != null && jsonObjectResult.length() > 0) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", jsonObjectResult.optString("user_id"));

                                        }

                                    }
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    String message = jsonObject.optString("status_message");
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), TextUtils.htmlEncode(message));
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

            }
        });
    }

    /**
     * Asks the server to confirm the code for this number and user id; only status "0" completes
     * the change, and status "1" shows the server message.
     */
    void verifyOTP(String phoneNumber) {
        Call<ResponseBody> call1 = RetrofitClient
                .getInstance().getApi()
                .verifyOTP(TalriNex.getSeasonName()
                        , TalriNex.getDefaultLanguage()
                        , TalriNex.getAppVersion(),
                        Functions.getDeviceid(homeActivity),
                        TalriNex.getFCMToken(),
                        phoneNumber,
                        SharedPreferencesUtils.getUserId(homeActivity),
                        networkType, "");
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null) {
                        String jsonResponse = response.body().string();
                        if (!TextUtils.isEmpty(jsonResponse)) {
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            if (jsonObject.length() > 0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    // updateNumber builds its request before the new number is
                                    // stored below, so it sends the previously stored
                                    // SharedPreferences_MOBILE_NO as the old value: with
                                    // 1111111111 stored and 2222222222 entered, the request
                                    // carries 2222222222 and then 1111111111.
                                    updateNumber(phoneNumber);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_VERIFY_OTP", "Y");
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_MOBILE_NO", "" + phoneNumber);
                                    TalriNex.getProfileCrop();
                                    getProfile();
                                    if (numberChangeCallback != null)
                                        numberChangeCallback.onDone("1");
                                    dismiss();
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), TextUtils.htmlEncode(jsonObject.optString("status_message")));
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

            }
        });
    }

    /**
     * Rejects an empty code; otherwise the trimmed code must equal fromOTP ignoring case, e.g.
     * fromOTP "4821" accepts "4821" and rejects "4812", while an empty fromOTP accepts any
     * non-empty code.
     */
    boolean validate() {
        if (TextUtils.isEmpty(ediTextOTP.getText().toString().trim())) {
            Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_otp), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(fromOTP) && !ediTextOTP.getText().toString().trim().equalsIgnoreCase(fromOTP)) {
            Toast.makeText(homeActivity, "" + getString(R.string.str_please_enter_valid_otp), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Reloads the profile for TalriNex.getUserId_2() and hands a successful non-empty JSON reply
     * whole to InsertHomeFeedData.insertData; a failed call mails its message through
     * TalriNex.sendEmail.
     */
    void getProfile() {

        progressBarDialog.showProgressDialogWithTitle("6");

        Call<ResponseBody> call = RetrofitClient
                .getInstance().getApi()
                .getProfile(TalriNex.getSeasonName()
                        , TalriNex.getDefaultLanguage()
                        , TalriNex.getAppVersion(),
                        Functions.getDeviceid(homeActivity),
                        TalriNex.getFCMToken(),
                        TalriNex.getUserId_2());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before parsing so unsuccessful replies close it too; the catch below
                // hides it again.
                progressBarDialog.hideProgressDialogWithTitle();
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                InsertHomeFeedData insertHomeFeedData = new InsertHomeFeedData(jsonObject);
                                insertHomeFeedData.insertData();
                            }
                        }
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
     * Sends the user id, the new number and the stored number to the change endpoint; the reply is
     * ignored and only a failed call is reported, by mailing its message through
     * TalriNex.sendEmail.
     */
    void updateNumber(String phoneNumber) {
        Call<ResponseBody> call = RetrofitClient
                .getInstance().getApi()
                .changePhoneNumber(TalriNex.getSeasonName()
                        , TalriNex.getDefaultLanguage()
                        , TalriNex.getAppVersion(),
                        Functions.getDeviceid(homeActivity),
                        TalriNex.getUserId_2(),
                        phoneNumber,
                        sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));

            }
        });
    }
}
