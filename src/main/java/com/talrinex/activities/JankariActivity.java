/*
 * Runs a screen that asks whether sowing is done and then collects a date. Tapping Yes or No hides
 * the button row, shows the date row, swaps the prompt text and stores "yes" or "no" in
 * is_sowing_done. Tapping the date field opens a date picker that starts on today and writes the
 * chosen day back to the field as dd-MM-yyyy. onCreate must inflate the layout before init looks
 * up views, and it logs a screen-track event under the name "Info" both locally and to Firebase.
 */
package com.talrinex.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrinex.R;
import com.talrinex.database.AppDatabase;
import com.talrinex.controller.Functions;
import com.talrinex.controller.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class JankariActivity extends AppCompatActivity {
    public LinearLayout llStatusBtn;
    public LinearLayout llDateView;
    public AppCompatTextView txtYourSowingText;
    public AppCompatTextView txtYes;
    public AppCompatTextView txtNo;
    public AppCompatEditText editTextSowingDate;

    /**
     * Filled with today's date each time the picker opens and used only as the dialog's starting
     * selection; the month is zero-based, as Calendar.MONTH returns it.
     */
    public int mYear = 0, mMonth = 0, mDay = 0;
    /**
     * Stays empty until Yes or No is tapped, then holds "yes" or "no"; a later tap on the other
     * button overwrites it.
     */
    public String is_sowing_done = "";
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context before any resources load, so every string and layout below
        // follows the language LocaleManager picks.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     */
    public void init() {
        llStatusBtn = findViewById(R.id.llStatusBtn);
        llDateView = findViewById(R.id.llDateView);
        // The date row stays hidden until the user answers, so a date can't be entered before the
        // prompt text is chosen.
        llDateView.setVisibility(View.GONE);
        txtYourSowingText = findViewById(R.id.txtYourSowingText);
        txtYes = findViewById(R.id.txtYes);
        txtNo = findViewById(R.id.txtNo);
        editTextSowingDate = findViewById(R.id.editTextSowingDate);

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llStatusBtn.setVisibility(View.GONE);
                llDateView.setVisibility(View.VISIBLE);
                txtYourSowingText.setText(R.string.str_apni_buvay_ki_date_darj_kare);
                editTextSowingDate.setHint(R.string.str_date_darj_kare);
                is_sowing_done = "yes";

            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llStatusBtn.setVisibility(View.GONE);
                llDateView.setVisibility(View.VISIBLE);
                // Differs from the Yes path only in the prompt text and the stored flag.
                txtYourSowingText.setText(R.string.str_apni_expe_buvay_date_dark_kare);
                editTextSowingDate.setHint(R.string.str_date_darj_kare);
                is_sowing_done = "no";
            }
        });

        editTextSowingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(editTextSowingDate);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jankari);

        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);

        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "Info", "0");
        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "Info", "", "Jankari");

        // Called last, so the layout, preferences and database are all ready before any listener
        // can fire.
        init();
    }

    public void openDatePicker(final AppCompatEditText appCompatEditText) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar.MONTH, so it is set unchanged;
                        // day 7 with monthOfYear 2 formats as "07-03-" followed by the four-digit
                        // year.
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        String myFormat = "dd-MM-yyyy";
                        // Locale.US keeps the digits ASCII whatever the app locale is.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        appCompatEditText.setText(sdf.format(myCalendar.getTime()));
                    }

                }, mYear, mMonth, mDay);

        // getButton only returns the dialog's buttons once the dialog has been shown, so the
        // buttons are styled and relabelled after show().
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setMinHeight(200);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(getResources().getDimension(R.dimen._8sdp));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.str_thik_he);

        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(getResources().getDimension(R.dimen._8sdp));
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(getString(R.string.str_rad_kare));

    }
}
