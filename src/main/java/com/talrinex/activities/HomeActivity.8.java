package com.talrinex.activities;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.adapter.SpinnerArrayAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ProfileResultData;
import com.talrinex.database.AppDatabase;
import com.talrinex.network.DroidListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import java.util.ArrayList;
import java.util.List;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialogs here use the static homeActivity as their Context and call its resources. It must be
 * assigned before any dialog method or the static location dialog runs.
 */
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {
    public static HomeActivity homeActivity;
    AppDatabase appDatabase;
    static String newState = "", newCity = "";

    /**
     * These static view fields are reassigned each time the location dialog opens, so they always
     * point at the views of the most recent dialog.
     */
    static Spinner spinState, spinCity;
    public static AppCompatTextView txtAddress;
    static RelativeLayout rlStateSpinner, rlCitySpinner;
    public static SharedPreferences sharedPreferences;

    void openExpertResponseDialog(final String postID, String cropID, String decs, String pictureFile, String keyword) {

        try {
            final BottomSheetDialog expertsheetDialog = new BottomSheetDialog(HomeActivity.this);

            View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.bottom_dialog_expert_responce, null);
            expertsheetDialog.setContentView(dialogView);

            // design_bottom_sheet is the container BottomSheetDialog creates around the content,
            // so it can only be found after setContentView. Before that it is null, and the outer
            // catch swallows the failure so no dialog appears.
            FrameLayout bottomsheet = expertsheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomsheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomsheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            ImageView imgClose = dialogView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expertsheetDialog.dismiss();
                }
            });

            AppCompatTextView tvCropName = dialogView.findViewById(R.id.tvCropName);
            // The crop name is looked up from cropID and followed by the localized crop label.
            tvCropName.setText((Functions.getCropName(homeActivity, cropID)) + " " + homeActivity.getResources().getString(R.string.phasal));

            final ImageView ivIcon = dialogView.findViewById(R.id.ivIcon);

            try {
                if (pictureFile != null && !TextUtils.isEmpty(pictureFile)) {
                    // pictureFile holds a JSON array of file names, and only the first is shown.
                    // For ["a.jpg","b.jpg"], only a.jpg is appended to the upload path. An empty
                    // array leaves the icon untouched, and text that does not parse falls back to
                    // the placeholder.
                    JSONArray jsonArray = new JSONArray(pictureFile);
                    if (jsonArray.length() > 0) {
                        String imgURL = "https://agriapp.example//uploads//picture_taken/" + jsonArray.opt(0).toString();
                        Functions.displayImage(imgURL, ivIcon);
                    }
                } else {
                    ivIcon.setImageResource(R.mipmap.placeholder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ivIcon.setImageResource(R.mipmap.placeholder);
            }

            AppCompatTextView txtQuestionRelated = dialogView.findViewById(R.id.txtQuestionRelated);
            txtQuestionRelated.setVisibility(View.GONE);
            // The description is rendered as HTML in legacy mode. When it is empty or null, the
            // row stays hidden.
            if (!TextUtils.isEmpty(decs)) {
                txtQuestionRelated.setVisibility(View.VISIBLE);
                txtQuestionRelated.setText(HtmlCompat.fromHtml(decs, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            AppCompatTextView tvAlertTag = dialogView.findViewById(R.id.tvAlertTag);
            LinearLayout rlRogView = dialogView.findViewById(R.id.llRogView);
            // A keyword of "0" counts as no keyword, the same as empty or null, and hides the tag
            // row.
            if (!TextUtils.isEmpty(keyword) && !keyword.equalsIgnoreCase("0")) {
                rlRogView.setVisibility(View.VISIBLE);
                tvAlertTag.setText("" + Functions.getKeywordName(homeActivity, keyword));
            } else {
                rlRogView.setVisibility(View.GONE);
            }


            LinearLayout llSujavDekhe = dialogView.findViewById(R.id.llSujavDekhe);
            llSujavDekhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expertsheetDialog.dismiss();
                    // The post is opened with type "1" and an empty imagePath. The same extras are
                    // used from the feedback sheet.
                    Intent mIntent = new Intent(homeActivity, PostDetailsActivity.class);
                    mIntent.putExtra("imagePath", "");
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("post_id", postID);
                    mIntent.putExtra("crop_id", cropID);
                    startActivity(mIntent);
                }
            });

            // getParent() is the sheet container only once setContentView has run. Clearing its
            // background lets the layout's own background show at the corners.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
            ((View) dialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            expertsheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showExpertResponseFeedBackDialog(final String postID, String cropID, String decs, String pictureFile, String keyword) {
        try {
            // Unlike the response dialog, this sheet is not forced to expanded or full height.
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
            final View sheetView = getLayoutInflater().inflate(R.layout.bottom_expert_responce_home_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            ImageView ivClose = sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            final ImageView ivIcon = sheetView.findViewById(R.id.ivIcon);

            try {


                // This follows the same image rules as the response dialog: only the first file
                // name is shown, and the placeholder is used for null, empty or unparsable input.
                if (pictureFile != null && !TextUtils.isEmpty(pictureFile)) {
                    JSONArray jsonArray = new JSONArray(pictureFile);
                    if (jsonArray.length() > 0) {
                        String imgURL = "https://agriapp.example//uploads//picture_taken/" + jsonArray.opt(0).toString();
                        Functions.displayImage(imgURL, ivIcon);
                    }
                } else {
                    ivIcon.setImageResource(R.mipmap.placeholder);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ivIcon.setImageResource(R.mipmap.placeholder);
            }

            AppCompatTextView txtQuestionRelated = sheetView.findViewById(R.id.txtQuestionRelated);
            txtQuestionRelated.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(decs)) {
                txtQuestionRelated.setVisibility(View.VISIBLE);
                txtQuestionRelated.setText(HtmlCompat.fromHtml(decs, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            AppCompatTextView tvAlertTag = sheetView.findViewById(R.id.tvAlertTag);
            LinearLayout rlRogView = sheetView.findViewById(R.id.llRogView);
            if (!TextUtils.isEmpty(keyword) && !keyword.equalsIgnoreCase("0")) {
                rlRogView.setVisibility(View.VISIBLE);
                tvAlertTag.setText("" + Functions.getKeywordName(homeActivity, keyword));
            } else {
                rlRogView.setVisibility(View.GONE);
            }

            LinearLayout rlHaView = sheetView.findViewById(R.id.llHaView);
            LinearLayout rlNaView = sheetView.findViewById(R.id.llNaView);


            rlHaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        // Both the yes and no handlers write "1" as the local feedback status;
                        // only the value sent to the server differs, "1" here and "0" for no. With
                        // no connection, neither the local status nor the server is updated, but
                        // the thanks dialog still opens.
                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", postID);
                        saveExpertResponseFeedback(postID, "1");
                    }

                    showFeedbackSuccessDialog();
                    mBottomSheetDialog.dismiss();
                }
            });

            rlNaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", postID);
                        saveExpertResponseFeedback(postID, "0");
                    }
                    showFeedBackReportDialog(postID);
                    mBottomSheetDialog.dismiss();
                }
            });


            LinearLayout llSujavDekhe = sheetView.findViewById(R.id.llSujavDekhe);
            llSujavDekhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();

                    Intent mIntent = new Intent(homeActivity, PostDetailsActivity.class);
                    mIntent.putExtra("imagePath", "");
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("post_id", postID);
                    mIntent.putExtra("crop_id", cropID);
                    startActivity(mIntent);
                }
            });

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // The feedback sheet cannot be dismissed by back or an outside tap. It closes only
            // through the close icon, a yes/no choice, or opening the suggestion.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void saveExpertResponseFeedback(String post_id, String isApplied) {
        // isApplied is passed twice, filling two separate request fields with the same value.
        // Success and failure are both ignored, so the user sees the same result either way.
        Call<ResponseBody> callNotification = RetrofitClient.getInstance().getApi().saveExpertResponseFeedback(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity),
                TalriNex.getFCMToken(), post_id, isApplied, isApplied, TalriNex.getUserId_2());

        callNotification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }


    void submitExpertCallbackRequest(String post_id, String type) {

        Call<ResponseBody> callNotification = RetrofitClient.getInstance().getApi().submitExpertCallbackRequest(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), post_id, type);

        callNotification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Retrofit calls onResponse for every HTTP status, so this toast shows whenever
                // the server answers at all. A network failure goes to onFailure and shows
                // nothing.
                Functions.setCustomToastBar(homeActivity, homeActivity.getResources().getString(R.string.str_expert_call_sucess_msg));

            }
        });
    }

    /**
     * This can open on top of, or just after, another sheet. The yes path dismisses the feedback
     * sheet only after this one is shown.
     */
    void showFeedbackSuccessDialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_yes_thanks_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();

    }


    /**
     * The report sheet is not cancelable. It closes through the close icon or by choosing one of
     * the three options.
     */
    void showFeedBackReportDialog(final String post_id) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_no_thanks_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        final AppCompatTextView tvOptMsg1 = sheetView.findViewById(R.id.tvOptMsg1);
        final AppCompatTextView tvOptMsg2 = sheetView.findViewById(R.id.tvOptMsg2);
        final AppCompatTextView tvOptMsg3 = sheetView.findViewById(R.id.tvOptMsg3);


        tvOptMsg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen option gets white text on the filled orange shape, and the other two
                // get the outlined look. Each handler repeats this pattern for its own option.
                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));


                tvOptMsg1.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);

                // All three options are disabled before the sheet is dismissed, so a second tap
                // cannot send another callback request. The option sends "0", "1" or "2" as the
                // request type.
                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);

                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "0");
                }

            }
        });

        tvOptMsg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));

                tvOptMsg2.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);


                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);


                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "1");
                }

            }
        });

        tvOptMsg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));


                tvOptMsg3.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);

                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);


                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "2");
                }

            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();

    }


    /**
     * This is static and reads homeActivity and sharedPreferences. Both must be set before it is
     * called.
     */
    public static void showLocationConfirmDialog() {

        // The location-update flag is set to "0" before the dialog is built. It stays cleared even
        // if the dialog is closed without confirming.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Location_Update", "0");

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View dialogView = LayoutInflater.from(homeActivity).inflate(R.layout.location_confirm_dialog, null);
        bottomSheetDialog.setContentView(dialogView);

        AppCompatTextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        txtAddress = dialogView.findViewById(R.id.txtAddress);
        rlCitySpinner = dialogView.findViewById(R.id.rlCitySpinner);
        rlStateSpinner = dialogView.findViewById(R.id.rlStateSpinner1);
        spinState = dialogView.findViewById(R.id.spinnerState);
        spinCity = dialogView.findViewById(R.id.spinnerCity);
        LinearLayout llLocationGPS = dialogView.findViewById(R.id.llLocationGPS);
        // The GPS row is always hidden in this dialog.
        llLocationGPS.setVisibility(View.GONE);


        ProfileResultData profileData = Functions.getData();

        // With no profile data, the spinners get no adapter here, and newState and newCity keep
        // whatever values an earlier call left.
        if (profileData != null) {

            newState = profileData.getUserProfileData().getLocation_state();
            newCity = profileData.getUserProfileData().getLocation_city();

            // The profile's state and city are copied into preferences whenever the dialog opens,
            // before the user changes anything.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);

            List<String> alist = new ArrayList<>();
            // Each spinner starts with one entry, the saved value converted for display. The raw
            // English values stay in newState and newCity.
            alist.add(stateEnglishToHindi(newState));

            // Custom Adapter
            SpinnerArrayAdapter arrayAdapter1 = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, alist);
            spinState.setAdapter(arrayAdapter1);


            List<String> alist1 = new ArrayList<>();
            // City conversion also takes the state, so it uses the state read from the same
            // profile.
            alist1.add(cityEnglishToHindi(newState, newCity));

            // Custom Adapter
            SpinnerArrayAdapter arrayAdapter2 = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, alist1);
            spinCity.setAdapter(arrayAdapter2);

        }

        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the address opens the search flow instead of allowing direct editing.
                onSearchCalled();
            }
        });

        // This runs after the single-entry adapters are set.
        setStateListData();

        AppCompatTextView tvLocationDarjKare = dialogView.findViewById(R.id.tvLocationDarjKare);

        // The dialog is dismissed before updateSettings runs.
        tvLocationDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                updateSettings();
            }
        });

        ImageView ivClose = dialogView.findViewById(R.id.imgClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
        ((View) dialogView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();

    }
}
