/*
 * Invite screen where the user enters a person's name and phone number. Tapping invite validates
 * both fields. The details are then sent to the server when a connection exists and its class is
 * not 2G; otherwise they are saved in the local database. Both paths can end in a thank-you bottom
 * sheet, and either of its buttons finishes the activity with RESULT_OK. onCreate prepares
 * analytics, the database and preferences, then calls init, setListener and bindData in that
 * order. The share button opens the contact list screen.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talrinex.R;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.UserInvite;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.views.ProgressBarHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Fields are public and filled in init and onCreate. They stay null until those run.
 */
public class InvitationActivity extends AppCompatActivity implements InitInterface {
    public AppCompatTextView txtInviteCount, txtInvitation, txtShare;
    public LinearLayout linearInviteCount;
    public AppCompatEditText editTextName, editTextPhonenumber;
    public ImageView imgBack;
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced with the one LocaleManager.setLocale returns before the
        // activity does anything else with it.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // The returned instance is unused. The call is made before the static mFirebaseAnalytics
        // field is read on the next line.
        TalriNex.getInstance();
        TalriNex.mFirebaseAnalytics.setCurrentScreen(this, "Invite", null);
        // Must be assigned before setUserScreenTrackEvent and before any tap can reach
        // saveOfflineData, because both use it.
        appDatabase = AppDatabase.getDatabase(InvitationActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "Invite", "0");
        // Private preferences file named "TalriNex". invitePeople reads the FCM token from it and
        // writes the IsAction flag to it.
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "Invite", "", "");
        // init must come before setListener and bindData, because both use the views init finds.
        // Reversing the order would dereference null views.
        init();
        setListener();

        bindData();
    }

    @Override
    public void init() {
        editTextName = findViewById(R.id.editTextName);
        linearInviteCount = findViewById(R.id.linearInviteCount);
        imgBack = findViewById(R.id.imgBack);
        txtInviteCount = findViewById(R.id.txtInviteCount);
        editTextPhonenumber = findViewById(R.id.editTextPhonenumber);
        txtInvitation = findViewById(R.id.txtInvitation);
        txtShare = findViewById(R.id.txtShare);
    }

    @Override
    public void setListener() {
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contacts screen with no extras and leaves this screen on the back
                // stack.
                Intent intent = new Intent(InvitationActivity.this, InvitationNewActivity.class);
                startActivity(intent);
            }
        });

        txtInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If validation fails, a snackbar is shown and nothing else happens. Online with a
                // network class equal to the 2G string saves offline. Online with any other class
                // calls the server. Offline always saves to the database.
                if (fieldsValidation()) {
                    if (InternetConnection.checkConnection(InvitationActivity.this)) {
                        if (InternetConnection.getNetworkClass(InvitationActivity.this).equalsIgnoreCase(InvitationActivity.this.getString(R.string.str_2g)))
                            saveOfflineData();
                        else
                            invitePeople();
                    } else {
                        saveOfflineData();
                    }
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without setting a result.
                finish();
            }
        });
    }

    /**
     * call invite people api to send invitation of user
     */
    public void invitePeople() {
        // The progress bar is shown before the call is queued. It is hidden in onResponse and in
        // onFailure.
        final ProgressBarHandler progressBarHandler = ProgressBarHandler.getInstance(InvitationActivity.this);
        progressBarHandler.show(true);
        // Argument order: season, language, app version, device id, stored FCM token ("" if none),
        // user id, then the trimmed name and trimmed number from the form.
        Call<ResponseBody> callInvitePeople = RetrofitClient
                .getInstance()
                .getApi()
                .invitePeople(
                        TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        Functions.getDeviceid(InvitationActivity.this),
                        sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                        SharedPreferencesUtils.getUserId(InvitationActivity.this),
                        editTextName.getText().toString().trim(),
                        editTextPhonenumber.getText().toString().trim()
                );

        callInvitePeople.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> callInvitePeople, Response<ResponseBody> response) {
                progressBarHandler.hide();
                // Only a successful response with a non-empty body is parsed. The dialog opens
                // only when status_code is "0". optString gives "" for a missing key, so no dialog
                // appears then. The IsAction flag is set to "Y" for any parsed body. For example,
                // {"status_code":"1"} shows no dialog but still stores "Y".
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            // Errors from reading the body or parsing the JSON are caught below.
                            // In that case no dialog is shown and the flag is not written.
                            String responseString = response.body().string();
                            if (!TextUtils.isEmpty(responseString)) {
                                JSONObject jOb = new JSONObject(responseString);
                                if (jOb.optString("status_code").equalsIgnoreCase("0")) {
                                    // Show dialog
                                    openDhanyawad();
                                }
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                            }
                        } catch (Exception e) {
                            progressBarHandler.hide();
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure only hides the progress bar. No message is shown and no offline
                // copy is saved.
                progressBarHandler.hide();
            }
        });
    }

    /**
     * show thank-you dialog after an invitation
     */
    public void openDhanyawad() {
        // Outside touches do not cancel the sheet. Only the close icon or the go-back text
        // dismisses it.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_dhanyawad, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        AppCompatTextView txtDesc = sheetView.findViewById(R.id.txtDesc);
        txtDesc.setVisibility(View.VISIBLE);
        txtDesc.setText(R.string.str_thank_for_invite);
        AppCompatTextView txtGoBack = sheetView.findViewById(R.id.txtGoBack);
        txtGoBack.setVisibility(View.VISIBLE);
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons do the same thing: dismiss the sheet, return RESULT_OK with an
                // empty intent, and finish. The caller sees success for online and offline invites
                // alike.
                bottomSheetDialog.dismiss();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        txtGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The sheet's parent view exists only after setContentView above. Its background is then
        // set transparent before the sheet is shown.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * validating invitation details(name and number of invited user)
     *
     * @return true if details are valid otherwise false
     */
    public boolean fieldsValidation() {
        // Values are trimmed, so whitespace-only input counts as empty. The name is checked first,
        // so at most one snackbar appears per tap.
        if (TextUtils.isEmpty(editTextName.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_name));
            return false;
        } else if (TextUtils.isEmpty(editTextPhonenumber.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.please_enter_your_number));
            return false;
        }
        return true;
    }

    /**
     * Save invitation details in database
     */
    public void saveOfflineData() {
        // Any exception from building or inserting the record is only printed, and the thank-you
        // sheet is skipped.
        try {
            UserInvite cropDetails = new UserInvite();
            // The uid is drawn from the full int range, so it can be negative.
            int rand = new Random().nextInt();
            cropDetails.setUid(rand);
            cropDetails.setPhoneNumber("" + editTextPhonenumber.getText().toString().trim());
            cropDetails.setUserName("" + editTextName.getText().toString().trim());
            // The record is inserted before the sheet opens. A failed insert therefore never shows
            // the thank-you message.
            appDatabase.userInviteDao().insertAll(cropDetails);
            openDhanyawad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show the invite count from the profile data
     */
    public void bindData() {
        // With no profile data, the count row keeps its layout visibility. A count of "0" hides
        // the row. Any other value, such as "3", is shown as text and the row is made visible.
        ProfileResultData dataInvite = Functions.getData();
        if (dataInvite != null) {
            if (dataInvite.getInvite_people_count().equalsIgnoreCase("0")) {
                linearInviteCount.setVisibility(View.GONE);
            } else {
                txtInviteCount.setText(dataInvite.getInvite_people_count());
                linearInviteCount.setVisibility(View.VISIBLE);
            }
        }
    }
}
