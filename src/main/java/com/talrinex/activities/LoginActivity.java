/*
 * Takes a phone number, checks it on the device, and sends it to the login endpoint with the
 * season, language, app version, device id, push token and network type. A success reply stores
 * the user id and number in the shared preferences and opens OTPActivity with the code and the
 * number as extras. Screen views and taps are logged to Firebase and to the local database along
 * the way. onCreate must set the layout before init looks up the views, and init must run before
 * setListener wires them.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log-in by phone number. "login" answers like registration: status "0" with data.result user_id
 * and otp, which lead to OTPActivity; any other status shows the reply's message. New users go
 * on to RegisterActivity through the link.
 */
public class LoginActivity extends AppCompatActivity implements InitInterface {

    AppCompatEditText editTextPhonenumber;
    AppCompatTextView txtLogin, txtRegisterHyperLink;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;

    /**
     * Wraps the base context with LocaleManager's locale before any resources are read, so the
     * layout strings come out in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Screen views go to Firebase here, and to the local database through
        // setUserScreenTrackEvent once the database is open.
        Functions.setFirebaseLogEventTrack(LoginActivity.this, "APP_SCREEN_TRACK", "Login", "", "");
        // The same "TalriNex" preferences file the adapters read. It supplies the push token and
        // network type for the request, and it receives the user id and number.
        sharedPreferences = getSharedPreferences("TalriNex", Activity.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(LoginActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "Login", "0");
        // init must come first, because setListener attaches listeners to the views that init
        // finds.
        init();
        setListener();
    }

    @Override
    public void init() {
        editTextPhonenumber = (AppCompatEditText) findViewById(R.id.editTextPhonenumber);
        txtLogin = (AppCompatTextView) findViewById(R.id.txtLogin);
        txtRegisterHyperLink = (AppCompatTextView) findViewById(R.id.txtRegisterHyperLink);
        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        Functions.setRongoLogo(imgLogo);
    }

    @Override
    public void setListener() {
        txtRegisterHyperLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseLogEventTrack(LoginActivity.this, "APP_CLICK_TRACK", "Login", "Register", "Register");
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, so an empty or short number never reaches the
                // connectivity check or a request. With no connection, a snackbar shows and no
                // call is made.
                if (fieldsValidation()) {
                    if (InternetConnection.checkConnection(LoginActivity.this)) {
                        login();
                    } else {
                        Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.no_connection));
                    }
                }
            }
        });
    }

    void login() {
        // The trimmed value is the one that is logged, sent, stored and passed to OTPActivity, so
        // all of them agree.
        final String phoneNumber = editTextPhonenumber.getText().toString().trim();
        Functions.setFirebaseLogEventTrack(LoginActivity.this, "APP_CLICK_TRACK", "Login", phoneNumber, "Login");
        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(this);
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        // An empty token and "2G" are the fallbacks when the preferences hold no FCM token or
        // network type yet.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().login(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), phoneNumber, sharedPreferences.getString("SharedPreference_NetworkType", "2G"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body, unparseable JSON, or a missing data or result object throws
                    // into the catch below. The user then stays on this screen.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Status "0" means success. optString turns a numeric 0 into "0", so a number
                    // and a string both match.
                    if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                        JSONObject result = jsonObject.optJSONObject("data").optJSONObject("result");
                        // Both values are written before OTPActivity starts. An absent user_id is
                        // stored as an empty string, because optString returns "" for it.
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", result.optString("user_id"));
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_MOBILE_NO", phoneNumber);
                        Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                        // The code from the reply and the number travel to OTPActivity as extras.
                        intent.putExtra("otp", result.optString("otp"));
                        intent.putExtra("mobileNumber", phoneNumber);
                        startActivity(intent);
                    } else {
                        Functions.showSnackBar(findViewById(android.R.id.content), jsonObject.optString("status_message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, after an error status and after a caught exception, so
                // the dialog closes once any reply arrives.
                progressBarDialog.hideProgressDialogWithTitle();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog. No message is shown, and the button
                // can be tapped again.
                progressBarDialog.hideProgressDialogWithTitle();
            }
        });
    }

    /**
     * Returns true only when the trimmed text has at least 10 characters. For example, "98765"
     * gets the valid-number message and "   " gets the enter-number message. Only the length is
     * checked, so longer input passes.
     */
    boolean fieldsValidation() {
        if (TextUtils.isEmpty(editTextPhonenumber.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_you_number));
            return false;
        } else if (editTextPhonenumber.getText().toString().trim().length() < 10) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_valid_number));
            return false;
        } else {
            return true;
        }
    }
}
