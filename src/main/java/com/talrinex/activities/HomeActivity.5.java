package com.talrinex.activities;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.DailyRewardData;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.KeywordDetailDialog;
import com.talrinex.network.DroidListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.simpleTooltip.SimpleTooltipUtils;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    /**
     * The static helpers below all use this reference, so it must point at a live activity before
     * they run.
     */
    public static HomeActivity homeActivity;
    public static SharedPreferences sharedPreferences;
    public static AppCompatTextView txtAddress;
    static String area = "";
    static double latitude, longitude;
    AppDatabase appDatabase;

    /**
     * A reward is added only when a user id exists and the stored date is empty or strictly before
     * today. Dates are compared as dd/MM/yyyy, so the time of day is ignored. A parse error skips
     * both the reward and the date update.
     */
    public void setDailyLoginAlertFunction() {

        try {
            String userId = SharedPreferencesUtils.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                String dailyLoginDate = sharedPreferences.getString("SharedPreference_DailyLogin_Date", "");
                if (!TextUtils.isEmpty(dailyLoginDate)) {
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date loayclDate = format.parse(dailyLoginDate);
                    Date currentDate = format.parse(Functions.getCurrentDate());
                    if (Objects.requireNonNull(currentDate).after(loayclDate)) {
                        Functions.setDailyReward(appDatabase, RewardPoints.getDailyLoginPoint(sharedPreferences));
                    }
                } else {
                    Functions.setDailyReward(appDatabase, RewardPoints.getDailyLoginPoint(sharedPreferences));
                }
                // Today is always written back, so a second call on the same day finds the dates
                // equal and adds nothing. A stored future date gives no reward but is reset to
                // today.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DailyLogin_Date", Functions.getCurrentDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setCustomToastBar() {

        // This stores today's date before the toast is built. A later setDailyLoginAlertFunction
        // call on the same day therefore adds no reward.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DailyLogin_Date", Functions.getCurrentDate());

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.customtoast, findViewById(R.id.custom_toast_layout));
        Toast toast = new Toast(this);

        String pref = getString(R.string.str_aaj_login) + "" + RewardPoints.getDailyLoginPoint(sharedPreferences) + " " + getString(R.string.str_aaj_login_text);
        TextView text = layout.findViewById(R.id.tvTitle);
        // Html.fromHtml is used so that markup in the string resources is rendered rather than
        // shown.
        text.setText(Html.fromHtml(pref));
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        // Re-show the toast on every tick so it stays visible for the whole countdown
        CountDownTimer toastCountDown;
        // Math.max(3000, 1000) is 3000 ms with 1000 ms ticks. The toast is shown on roughly three
        // ticks (0, 1000, 2000 ms) plus once in onFinish, so it stays up about four seconds.
        toastCountDown = new CountDownTimer(Math.max(3000, 1000), 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            public void onFinish() {
                toast.show();
            }
        };
        toastCountDown.start();
    }

    public void speakWithTooltipAi() {

        // This reads through the static homeActivity, not this, so that field must be set.
        final String rewardString = homeActivity.getString(R.string.str_high_ai);
        final View targetViewAi = homeActivity.findViewById(R.id.ivAiGF);
        if (targetViewAi != null && !TextUtils.isEmpty(rewardString)) {
            // This acts as a toggle: a call made while speech is playing only stops it, and no
            // tooltip is shown.
            if (Speech.getInstance().isSpeaking()) {
                Speech.getInstance().stopTextToSpeech();
                return;
            }
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                    .anchorView(targetViewAi)
                    .text(rewardString)
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .animated(false)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(50))
                    .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                    .focusable(true)
                    .showArrow(true)
                    .arrowDirection(4)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.BLACK)
                    .highlightShape(2)
                    .cornerRadius(222)
                    .overlayOffset(5.0f)
                    .build();
            tooltip.show();
            // reward_tooltip_custom must contain btn_next, or setOnClickListener below fails.
            final View viewNext = tooltip.findViewById(R.id.btn_next);
            viewNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Speech.getInstance().stopTextToSpeech();
                    if (tooltip.isShowing()) {
                        tooltip.dismiss();
                    }
                }
            });

            // Speech starts after the tooltip is on screen. The next button stops both.
            Speech.getInstance().say(rewardString, new TextToSpeechCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This needs a fragment in frame_container_details. If the container is empty,
        // requireNonNull throws before the activity handles the result itself.
        Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_container_details)).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding comes first, so with no fragment present none of the request-code branches
        // below run.
        Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_container_details)).onActivityResult(requestCode, resultCode, data);

        // Share results are only logged. No further action depends on them.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10101) {
                android.util.Log.v("WHATS_APP_SHARE_CODE", "10101");
            }
            if (requestCode == 20202) {
                android.util.Log.v("FACEBOOK_SHARE_CODE", "20202");
            }
            if (requestCode == 40404) {
                android.util.Log.v("SMS_SHARE_CODE", "40404");
            }
            if (requestCode == 30303) {
                android.util.Log.v("MORE_SHARE_CODE", "30303");
            }
        }

        // Request 111 opens the success dialog whatever the result code is.
        if (requestCode == 111) {
            Functions.openPostQuestionSuccessDialog(homeActivity);
        }

        // Result of the place autocomplete picker
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                android.util.Log.i("TAG", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());

                txtAddress.setText(place.getAddress());
                area = place.getAddress();
                // A place without coordinates makes requireNonNull throw. The area text has
                // already been set by then, but the static latitude and longitude keep their old
                // values.
                latitude = Objects.requireNonNull(place.getLatLng()).latitude;
                longitude = place.getLatLng().longitude;

                android.util.Log.i("TAG", "Lat-Long: " + latitude + ", " + longitude);

                // The coordinates picked here overwrite the static area, latitude and longitude
                // shared by the whole class.
                getAddressFromLocation(latitude, longitude, this, new GeocoderHandler(), true);
            }
        }

    }

    // ************ Update Reward Points **********

    String getDailyLoginReward() {
        // Returns "" when the table is empty or reading fails. Otherwise it returns a JSON array
        // of objects with reward_points, metadata and created_on.
        String resultData = "";
        try {
            List<DailyRewardData> dailyRewardData = appDatabase.dailyRewardDao().getAll();
            if (dailyRewardData.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < dailyRewardData.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("reward_points", dailyRewardData.get(i).getReward_points());
                    object.put("metadata", dailyRewardData.get(i).getMetadata());
                    object.put("created_on", dailyRewardData.get(i).getCreated_on());
                    array.put(object);
                }
                resultData = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    void updateRewardPoints() {
        try {

            // The payload is built here on the calling thread, before the request is queued.
            RetrofitClient.getInstance().getApi().updateRewardPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), getDailyLoginReward())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            // The whole table is emptied on any HTTP response, error codes
                            // included, and not only the rows that were sent. On a network failure
                            // the rows stay and go out with the next call.
                            appDatabase.dailyRewardDao().nukeTable();
                            android.util.Log.v("DailyLogin", "" + response);
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // *************************** SHOW KEYWORD DETAIL **************************

    public static void setKeywordDetail(String risk, String keyword) {
        try {
            KeywordDetailDialog keywordDetailDialog = new KeywordDetailDialog();
            keywordDetailDialog = KeywordDetailDialog.newInstance(risk, keyword);
            FragmentTransaction ft = homeActivity.getSupportFragmentManager().beginTransaction();
            ft.add(keywordDetailDialog, "KeywordDetailDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity state is
            // saved, where commit() would throw. Such a dialog may not come back after a restore.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. Only the close, yes and no views
     * dismiss it, and close sends no consent.
     */
    public static void setWhatsAppNotification() {
        final Dialog descriptionDialog = new Dialog(homeActivity, R.style.NewDialog);
        descriptionDialog.setContentView(R.layout.whatsapp_notification_dialog);
        descriptionDialog.setCanceledOnTouchOutside(false);
        descriptionDialog.setCancelable(false);
        descriptionDialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = descriptionDialog.getWindow();
        // The size is applied after show(), copying the current window attributes so only width
        // and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView closeImaView = descriptionDialog.findViewById(R.id.imgClose);
        closeImaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        AppCompatTextView tvHaWhatsApp = descriptionDialog.findViewById(R.id.tvHa);
        tvHaWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
                updateUserConsent("1");
            }
        });
        AppCompatTextView tvNaWhatsApp = descriptionDialog.findViewById(R.id.tvNa);
        tvNaWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
                updateUserConsent("0");
            }
        });

    }

    public static void updateUserConsent(final String status) {
        // When there is no connection, nothing is sent and no dialog is shown.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().updateUserConsent(TalriNex.getSeasonName(), TalriNex.
                            getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "whatsapp", status)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {
                                if (response != null) {
                                    if (response.isSuccessful()) {
                                        String resultData = response.body().string();
                                        if (!TextUtils.isEmpty(resultData)) {
                                            JSONObject jsonObject = new JSONObject(resultData);
                                            if (jsonObject.length() > 0) {
                                                String statusCode = jsonObject.optString("status_code");
                                                // The consent is saved only when the response is
                                                // HTTP success, has a non-empty body, status_code is
                                                // "0", and "data" holds a non-empty JSON array. Any
                                                // other reply is ignored without a message.
                                                if (statusCode.equalsIgnoreCase("0")) {
                                                    // If "data" is missing, optString returns "", and
                                                    // new JSONArray("") throws. The catch below then
                                                    // swallows it.
                                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                                                    if (jsonArray.length() > 0) {
                                                        JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                                                        String whatsAppNotif = jsonObject1.optString("whatsapp");
                                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_WhatsApp_Notif", "" + whatsAppNotif);
                                                        // The dialog reflects the status the user tapped,
                                                        // not the "whatsapp" value returned by the server.
                                                        updateWhatsAppStatusDialog(status);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                            // On network failure the error message is mailed instead of being
                            // shown to the user.
                            TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
                        }
                    });
        }
    }

    public static void updateWhatsAppStatusDialog(String whatsAppStatus) {
        final Dialog descriptionDialog = new Dialog(homeActivity, R.style.NewDialog);
        descriptionDialog.setContentView(R.layout.whatsapp_status_dialog);
        descriptionDialog.setCanceledOnTouchOutside(false);
        descriptionDialog.setCancelable(false);
        descriptionDialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = descriptionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Unlike the consent dialog, this one fills the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "WhatsApp Notification", TalriNex.getUserId_2(), "Done");

        ImageView closeImaView = descriptionDialog.findViewById(R.id.imgClose);
        closeImaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        TextView btnDone = (TextView) descriptionDialog.findViewById(R.id.tvDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        ImageView ivWhatsAppPic = (ImageView) descriptionDialog.findViewById(R.id.ivWhatsAppStatus);
        TextView tvTitle = (TextView) descriptionDialog.findViewById(R.id.tvTitle);
        // Only "1", in any case, counts as yes. Every other value shows the no text and image.
        if (whatsAppStatus.equalsIgnoreCase("1")) {
            tvTitle.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_yes_txt));
            ivWhatsAppPic.setImageResource(R.mipmap.whatsapp_yes_btn);
        } else {
            tvTitle.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_no_txt));
            ivWhatsAppPic.setImageResource(R.mipmap.whatsapp_no_btn);
            TextView tv = new TextView(homeActivity);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                    WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay.setMargins(10, 2, 20, 10);
            tv.setLayoutParams(lay);

            tv.setTag(0);
            tv.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_no_txt));
            String textTermsAndCons = (String) tv.getText();
            SpannableString termsAndConsWord = new SpannableString(textTermsAndCons);
            // The underline, colour and size spans all cover characters 14 to 21, eight
            // characters, with the end index excluded. The string must be at least 22 characters
            // long, or setSpan throws.
            termsAndConsWord.setSpan(new UnderlineSpan(), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            termsAndConsWord.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // RelativeSizeSpan 1.10f draws that range 10% larger than the rest of the title.
            termsAndConsWord.setSpan(new RelativeSizeSpan(1.10f), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(termsAndConsWord);
        }
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Any failure is swallowed, so callers get no sign of whether the cache was cleared.
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This deletes depth-first and returns false at the first child that cannot be removed,
     * leaving the remaining entries in place. It also returns false for null or a path that does
     * not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory itself is removed last, once it is empty. deleteCache therefore also
            // removes the cache directory.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
