/*
 * Lets the user pick Hindi, Gujarati or Marathi. Each option highlights itself, records its code
 * in language and then clicks Next in code, so a single tap both selects and proceeds. Next saves
 * the choice, switches the locale only when it differs from the current default, starts the master
 * dropdown load and opens LoginActivity in a cleared task. init also asks for the notification
 * permission on newer Android versions.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrinex.R;
import com.talrinex.controller.Constants;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.database.AppDatabase;
import com.talrinex.speech.Speech;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity implements InitInterface {
    AppCompatTextView tvHindi, tvGujarati, tvMarathi, tvNextBtn;
    ImageView ivSpeaker;
    /**
     * Null until an option is tapped. Next checks for emptiness, so pressing it first only shows a
     * toast.
     */
    String language;
    AppDatabase appDatabase;
    SharedPreferences sharedPreferences;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_sel);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(LanguageActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "Language", "0");
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        Functions.setAudioFeature(LanguageActivity.this, "language_selection");
        Functions.setFirebaseUserEventTrack("LANGUAGE_SCREEN_VISIT");
        init();
        setListener();
    }

    @Override
    public void init() {
        ivSpeaker = (ImageView) findViewById(R.id.ivSpeaker);
        tvNextBtn = (AppCompatTextView) findViewById(R.id.tvNextBtn);
        tvHindi = (AppCompatTextView) findViewById(R.id.tvHindi);
        tvGujarati = (AppCompatTextView) findViewById(R.id.tvGujarati);
        tvMarathi = (AppCompatTextView) findViewById(R.id.tvMarathi);
        tvHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option gets the selected background, and the other two are reset to
                // their own default backgrounds, so exactly one looks selected after any tap.
                tvHindi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.rounded_layout_selected));
                tvGujarati.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.round_view_green_border));
                tvMarathi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.rounded_box_orange));
                language = "hi";
                // Runs the Next handler registered in setListener. This works because onCreate
                // calls setListener right after init, before any tap can happen.
                tvNextBtn.performClick();
            }
        });
        tvGujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHindi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.round_blue));
                tvGujarati.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.rounded_layout_selected));
                tvMarathi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.rounded_box_orange));
                language = "gu";
                tvNextBtn.performClick();
            }
        });
        tvMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHindi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.round_blue));
                tvGujarati.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.round_view_green_border));
                tvMarathi.setBackground(ContextCompat.getDrawable(LanguageActivity.this, R.drawable.rounded_layout_selected));
                language = "mr";
                tvNextBtn.performClick();
            }
        });

        // POST_NOTIFICATIONS became a runtime permission at API 33, so the request is made only
        // above 32. The result comes back tagged with Constants.PERMISSION_NOTIFICATION.
        if (Build.VERSION.SDK_INT > 32) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, Constants.PERMISSION_NOTIFICATION);
        }

    }

    @Override
    public void setListener() {
        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setAudioFeature(LanguageActivity.this, "language_selection");
            }
        });
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(language)) {
                    Functions.setFirebaseLogEventTrack(LanguageActivity.this, "APP_SCREEN_TRACK", "Language", "", "" + language);
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Language", "0");
                    // The comparison ignores case. Only a real change is persisted and applied,
                    // both through LocaleManager and as the JVM default locale with country "IN";
                    // for example, "gu" becomes gu_IN.
                    if (!TalriNex.getDefaultLanguage().equalsIgnoreCase(language)) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Default_Language", language);
                        LocaleManager.setNewLocale(LanguageActivity.this, language);
                        Locale.setDefault(new Locale(language, "IN"));
                    }
                    TalriNex.getMasterDropDownData();
                    Intent intent = new Intent(LanguageActivity.this, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the login
                    // screen doesn't return here. finish() below also removes this instance.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    finish();
                } else {
                    Toast.makeText(LanguageActivity.this, R.string.str_apni_language, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
