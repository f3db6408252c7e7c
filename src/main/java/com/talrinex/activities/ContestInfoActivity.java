/*
 * Shows the intro screen for one contest and launches its quiz. onCreate reads the contest id from
 * the intent, then setInitView binds the views and setViewData fills the title, description and
 * banner from the same cached contest JSON the quiz screen reads. The start button passes the id
 * on to ContestActivity and ignores rapid repeat presses.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.controller.Functions;
import com.talrinex.controller.LocaleManager;
import com.talrinex.views.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContestInfoActivity extends AppCompatActivity {

    public TextView tvTitle;
    public TextView tvDecs;
    public ImageView ivBanner;
    public Button btnContestStart;
    public ImageView ivBack;
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    private String contestID = "";
    /**
     * Elapsed-realtime stamp of the last accepted start press, read by the double-tap check; zero
     * until the first press.
     */
    private long mLastLongClick = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_info);
        // getInstance is called before the static mFirebaseAnalytics field is read on the next
        // line.
        TalriNex.getInstance();
        TalriNex.mFirebaseAnalytics.setCurrentScreen(this, "Contest Info", null);
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is absent; setViewData then matches nothing and the views keep
            // their layout defaults.
            contestID = intent.getStringExtra("contestID");
        }
        Functions.setFirebaseLogEventTrack(ContestInfoActivity.this, "App_Screen_Track", "Contest Info", contestID, "");
        setInitView();
    }

    private void setInitView() {
        try {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvDecs = (TextView) findViewById(R.id.tvDecs);
            ivBanner = (ImageView) findViewById(R.id.ivBanner);

            btnContestStart = (Button) findViewById(R.id.btnContestStart);
            btnContestStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Functions.doubleTapCheck gets the last accepted press time; when it returns
                    // true the press is dropped, and only presses that get through update the
                    // stamp.
                    if (Functions.doubleTapCheck(mLastLongClick)) return;
                    mLastLongClick = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(ContestInfoActivity.this, ContestActivity.class);
                    intent.putExtra("contestID", contestID);
                    startActivity(intent);
                }
            });

            // Runs last so the fields it writes to are already bound.
            setViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the cached contest whose "id" equals contestID, ignoring case, and shows its json_data
     * fields; with several entries each one overwrites the one before. A missing key or bad JSON
     * is caught and printed, and whatever was already set stays.
     */
    private void setViewData() {
        try {
            String string = sharedPreferences.getString("SharedPreferences_CONTEST", "");
            if (!TextUtils.isEmpty(string)) {
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.v("contestID", contestID + "");
                        if (jsonObject.optString("id").equalsIgnoreCase(contestID)) {
                            JSONArray jContest = jsonObject.getJSONArray("json_data");

                            if (jContest != null && jContest.length() > 0) {
                                for (int j = 0; j < jContest.length(); j++) {

                                    JSONObject jData = jContest.getJSONObject(j);
                                    tvTitle.setText(jData.getString("display_title"));
                                    tvDecs.setText(jData.getString("description"));

                                    // Glide shows the pragati_bg image while the banner URL loads
                                    // and keeps it if the load fails.
                                    Glide.with(ContestInfoActivity.this).load(jData.getString("image"))
                                            .placeholder(R.mipmap.pragati_bg)
                                            .error(R.mipmap.pragati_bg)
                                            .into(ivBanner);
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

    private void showStatusDialog(String status) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ContestInfoActivity.this);
        View sheetView1 = getLayoutInflater().inflate(R.layout.contest_status_dialog, null);
        mBottomSheetDialog.setContentView(sheetView1);


        ImageView ivClose = (ImageView) sheetView1.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) ((View) sheetView1.getParent()).getLayoutParams();
        ((View) sheetView1.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }


}
