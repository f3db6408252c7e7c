/*
 * Runs the landing screen, which offers login or registration. onCreate logs the screen, sets up
 * views with a logo that depends on the language, wires the two buttons to open LoginActivity or
 * RegisterActivity, and asks for camera and storage permissions. Only when a connection is found
 * does it start an asynchronous Firebase token fetch and then upload the stored token. The two
 * network steps share the "TalriNex" preferences file: getToken writes SharedPreferences_FCM_TOKEN
 * when its task finishes, and updateFCMToken reads it.
 */
package com.talrinex.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * InitInterface supplies init and setListener, which onCreate calls in that order so that
 * listeners attach to views already found.
 */
public class LoginOptionsScreenActivity extends AppCompatActivity implements InitInterface {
    public AppCompatTextView txtRegister = null, txtLogin = null;
    public ImageView ivLogo = null;
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_options);

        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "landing_screen", "", "");
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);

        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "landing_screen", "0");

        init();
        setListener();
        // The permission request runs whether or not the device is online.
        accessPermission();

        if (InternetConnection.checkConnection(this)) {
            getToken();
            // Runs right after getToken starts, not after its listener fires, so it reads whatever
            // token is already in preferences; on a first launch that value is empty and no
            // request is sent.
            updateFCMToken();
        }
    }

    @Override
    public void init() {
        txtRegister = findViewById(R.id.txtRegister);
        txtLogin = findViewById(R.id.txtLogin);
        ivLogo = findViewById(R.id.ivLogo);
        // Language codes are compared ignoring case, so "gu" and "GU" both pick the Gujarati logo;
        // any other language gets the default one.
        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
            ivLogo.setImageResource(R.mipmap.rongo_logo_gu);
        } else {
            ivLogo.setImageResource(R.mipmap.rongo_logo);
        }
    }

    @Override
    public void setListener() {
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button logs an App_Click_Event under landing_screen before it starts its
                // screen; this screen stays on the back stack.
                Functions.setFirebaseLogEventTrack(LoginOptionsScreenActivity.this, "App_Click_Event", "landing_screen", "", "Login");
                Intent intent = new Intent(LoginOptionsScreenActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseLogEventTrack(LoginOptionsScreenActivity.this, "App_Click_Event", "landing_screen", "", "register");
                Intent intent = new Intent(LoginOptionsScreenActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asynchronous: the listener runs later. On failure it logs and returns, leaving any earlier
     * stored token in place.
     */
    public void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.v("token", "getInstanceId failed", task.getException());
                    return;
                }
                String token = task.getResult().getToken();
                Log.v("Refreshed token:", "received");

                // This is the same "TalriNex" preferences file the sharedPreferences field reads,
                // so updateFCMToken picks up the value.
                SharedPreferences.Editor editor = getSharedPreferences("TalriNex", MODE_PRIVATE).edit();
                editor.putString("SharedPreferences_FCM_TOKEN", token);
                // commit writes synchronously, so the value is on disk before the listener
                // returns.
                editor.commit();
            }
        });
    }

    /**
     * Sends nothing when no token is stored; otherwise it posts season, language, app version,
     * device id, token, and the device model, OS release and brand.
     */
    public void updateFCMToken() {
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""))) {
            RetrofitClient.getInstance().getApi().updateFCMToken(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this),
                    sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), Build.MODEL, Build.VERSION.RELEASE, Build.BRAND).enqueue(new Callback<ResponseBody>() {
                // Both the response and a failure are ignored, so the upload is fire-and-forget.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    public void accessPermission() {
        // Requests all three permissions at once; the report is not acted on, so denying any
        // permission doesn't change this screen.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing a rationale to
                        // the user.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

}
