/*
 * Shows a crop's progress week by week, a list of cautions for the current crop and a history of
 * past crops. When the view is created, it either fetches the progress JSON from the server and
 * caches it under "SharedPreferences_Pragati", or renders straight from that cache. setPragatiData
 * turns the cached JSON into one PragatiTimelineData per week, then overlays answers, photos and
 * advisory health kept in local Room tables, and PragatiAdapter draws each week with links for
 * unanswered questions. Tapping a link opens a question sheet whose handlers send the answer to
 * the server, or store it locally when offline or on 2G. Either path records a WeeklyCropInfo row
 * that hides the link, then opens a thank-you sheet that reloads the timeline. Several public
 * fields (cropWeeks, cropDays, weekCropDay, infoType, infoText, options, arrayList, stringList)
 * carry state between the sheet builder, its click handlers and the adapters, so their values at
 * click time are what gets submitted.
 */
package com.talrinex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.activities.SavdhaniDetailsActivity;
import com.talrinex.adapter.SpinnerArrayAdapter;
import com.talrinex.data.AdvisoryStatusData;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineWeeklyCropInfoData;
import com.talrinex.data.PragatiSavadhaniData;
import com.talrinex.data.PragatiTimelineData;
import com.talrinex.data.WeeklyCropInfo;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.CropHistoryModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.DateUtils;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.utilities.RoundRectCornerImageView;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.views.Log;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements InitInterface through init() and setListener(), both called from onCreateView. Nearly
 * every method dereferences homeActivity, sharedPreferences and appDatabase, so they must be set
 * before anything else runs.
 */
public class PragatiFragment extends Fragment implements InitInterface {
    /**
     * Timestamp from SystemClock.elapsedRealtime() of the last accepted tap. Every submit button
     * in the question sheet checks it with Functions.doubleTapCheck and then overwrites it, so all
     * of them share a single debounce window. RogoAdapter keeps a separate field of the same name.
     */
    public long mLastLongClick = 0;
    /**
     * Root of the inflated fragment layout, and the view init() searches in. openPragatiPending
     * and openCropInfoDhanyawad declare a local named view that hides this field inside those
     * methods.
     */
    public View view;
    public HomeActivity homeActivity;
    public TextView txtWeek, txtStageName, tvQuestions,tvHa,tvNa,tvDarjKare,tvDarjKare1,tvNoData;
    public ImageView ivWeeklyCropQues;
    public LinearLayout llButtonView,llEditView,llSelectionView,llMultiSelection;
    public RecyclerView rcvRogo, rcvPragati, rcvCropHistory;
    public RecyclerView rvOptions1;
    /**
     * infoType is written both by openPragatiPending from the tapped question and by
     * PragatiAdapter while binding answered rows. The submit handlers read it only when tapped, so
     * they send whichever value was written last.
     */
    public String infoType="",titleText="";
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    public RelativeLayout rlStateSpinner;
    public CardView cardSavdhaniView, cardCropHistory;
    /**
     * cropWeeks and cropDays come from the tapped link's "week,key" tag. cropWeeks starts as "0"
     * so Integer.parseInt succeeds even before any tap. options holds the spinner's current text,
     * and it keeps that value from one sheet to the next because nothing clears it.
     */
    public String options = "",infoText="",weekCropDay="",inputType="",cropWeeks="0",cropDays = "0";
    public Spinner spinnerOptions = null;
    public AppCompatEditText edtProduct = null;
    public AutoCompleteTextView ediOption1;

    /**
     * Builds a plain instance with no arguments bundle. All state comes from shared preferences,
     * TalriNex and the database once the view is created.
     */
    public static PragatiFragment getInstance() {
        PragatiFragment pragatiFragment = new PragatiFragment();
        return pragatiFragment;
    }

    /**
     * homeActivity is assigned only when the host is a HomeActivity. onCreateView calls
     * homeActivity.getSharedPreferences right away, so any other host would leave it null at that
     * point.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_pragati, container, false);
        // "TalriNex" is the same preferences file that setOfflineWeeklyCropInfo writes through
        // TalriNex.getInstance().
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // The Room database is opened before the tracking call on the next lines, because
        // Functions.setUserScreenTrackEvent writes through it.
        appDatabase = AppDatabase.getDatabase(homeActivity);
        // Sends a Facebook app event stamped with the current date-time string and the stored user
        // id.
        logVisitedPragatiTabEvent(Functions.getCurrentDateTime(), SharedPreferencesUtils.getUserId(homeActivity));
        Functions.setFirebaseLogEventTrack(homeActivity,"App_Screen_Track","Pragati","","");
        Functions.setUserScreenTrackEvent(appDatabase,"Pragati","0");
        // init() must run before the data is loaded: setPragatiData and setWeeklyCaution write to
        // tvNoData, rcvPragati and rcvRogo, which are only looked up there.
        init();
        setListener();
        // When connected, getPragatiData fetches asynchronously and calls setPragatiData only on a
        // successful response, so the list stays empty until then. When not connected, the cache
        // is rendered at once, and an empty cache triggers a fetch anyway.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            getPragatiData();
        } else {
            setPragatiData();
        }
        return view;
    }

    @Override
    public void init() {
        // The whole setup sits in one try block. An exception at any step, such as a bad stored
        // week number or a week index beyond the details list, prints a stack trace and skips
        // every later lookup and text assignment.
        try {
            txtStageName = (TextView) view.findViewById(R.id.txtStageName);
            txtWeek = (TextView) view.findViewById(R.id.txtWeek);
            cardSavdhaniView = (CardView) view.findViewById(R.id.cardSavdhaniView);
            rcvRogo = (RecyclerView) view.findViewById(R.id.rcvRogo);
            rcvPragati = (RecyclerView) view.findViewById(R.id.rcvPragati);
            tvNoData = (TextView) view.findViewById(R.id.tvNoData);
            // Hidden until setPragatiData decides whether any week rows exist.
            tvNoData.setVisibility(View.GONE);
            rcvRogo.setLayoutManager(new LinearLayoutManager(homeActivity));
            rcvPragati.setLayoutManager(new LinearLayoutManager(homeActivity));

            /*  For Crop History  */
            cardCropHistory = (CardView) view.findViewById(R.id.cardCropHistory);
            rcvCropHistory = (RecyclerView) view.findViewById(R.id.rcvCropHistory);
            rcvCropHistory.setLayoutManager(new LinearLayoutManager(homeActivity));
            // Must follow the two lookups above, because it writes to cardCropHistory and
            // rcvCropHistory. It reads the cached "SharedPreferences_Pragati" JSON, and only init
            // calls it, so the history reflects the cache as it was when the view was created.
            setCropHistoryData();
            // Only the first crop's week details are used, indexed by TalriNex.getCropWeeks().
            List<CropsData> objectList = Functions.getCropData(appDatabase, sharedPreferences);
            if (objectList != null && objectList.size() > 0) {
                List<CropWeekDetails> cropWeekDetailsLis = objectList.get(0).getCropWeekDetailsLis();
                // The season's last week is stored as a string, defaulting to "0". If the current
                // week equals it, the end-of-season text is shown instead of indexing the list.
                // For example, end week 20 with current week 20 shows the end text, while current
                // week 5 shows the display name of details entry 5.
                int cropEndWeek = Integer.parseInt(sharedPreferences.getString("SharedPreferences_season_end_crop_week", "0"));
                if (TalriNex.getCropWeeks() == cropEndWeek) {
                    txtStageName.setText("" + getResources().getString(R.string.str_phasal_end_txt));
                } else {
                    txtStageName.setText(cropWeekDetailsLis.get(TalriNex.getCropWeeks()).getDisplay_name());
                }
            }
            // INVISIBLE rather than GONE keeps the label's space in the layout when the stored
            // crop week is "0". The text is still set on the next lines.
            if(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0").equalsIgnoreCase("0")){
                txtWeek.setVisibility(View.INVISIBLE);
            } else {
                txtWeek.setVisibility(View.VISIBLE);
            }
            // Functions.getName turns the week number into its display form, followed by a space
            // and the localized word for week.
            txtWeek.setText(Functions.getName(TalriNex.getCropWeeks())+" "+homeActivity.getResources().getString(R.string.saptah));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Facebook app event named "Visited Pragati Tab" with the given date-time and user id
     * under the keys "datetime" and "user_id".
     */
    public void logVisitedPragatiTabEvent(String date, String userid){
        Bundle bundle = new Bundle();
        bundle.putString("datetime",date);
        bundle.putString("user_id",userid);
        AppEventsLogger.newLogger(homeActivity).logEvent("Visited Pragati Tab",bundle);
    }


    /**
     * Returns a new listener on each call. It passes the tapped view to openPragatiPending, which
     * reads the "week,key" tag that PragatiAdapter set on that view.
     */
    private View.OnClickListener clickInLinearLayout() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPragatiPending(view);
            }
        };
    }


    /**
     * Builds and shows the bottom sheet for one unanswered weekly question. The tapped view's tag
     * gives the week and the question key. Tag "3,X" sets cropWeeks to "3" and both cropDays and
     * weekCropDay to "X". The question JSON stored under that key picks the icon, the hint and
     * which input panel to show. The answer buttons are wired here and submit through
     * updateWeeklyCropQues or setOfflineWeeklyCropInfo.
     */
    public void openPragatiPending(View v) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View view = LayoutInflater.from(homeActivity)
                .inflate(R.layout.open_pragati_timeline_pending, null);
        bottomSheetDialog.setContentView(view);
        // Tapping outside does not dismiss. The sheet closes through imgClose or after a submit
        // handler finishes.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        try {
             // The tag is split on commas. A tag without a comma makes get(1) throw; the catch
             // below then leaves a sheet that has only its close button wired, because the close
             // wiring and show() sit outside the try.
             final List<String> objectList = Arrays.asList(v.getTag().toString().split(","));
            cropWeeks = objectList.get(0);
            cropDays = objectList.get(1);
            // weekCropDay is the key later written as cropDay. PragatiAdapter also writes this
            // field during binding, so it is reset here from the tag.
            weekCropDay = cropDays;

            AppCompatTextView tvRewardNew = (AppCompatTextView) view.findViewById(R.id.tvRewardNew);
            // Text comes from the cached reward JSON and is "0" when no reward data is stored.
            tvRewardNew.setText(getWeeklyCropInfoRewardPoint());
            // The reward label shows only when the tapped week equals
            // TalriNex.getCropWeekDaysFunction(), matching the badge drawn by getRewardView.
            if (TalriNex.getCropWeekDaysFunction() == Integer.parseInt(cropWeeks)) {
                tvRewardNew.setVisibility(View.VISIBLE);
            } else {
                tvRewardNew.setVisibility(View.GONE);
            }
            tvQuestions = (TextView) view.findViewById(R.id.tvQuestions);
            llButtonView=(LinearLayout)view.findViewById(R.id.llButtonView);
            tvHa=(TextView)view.findViewById(R.id.tvHa);
            tvNa=(TextView)view.findViewById(R.id.tvNa);
            llEditView = (LinearLayout) view.findViewById(R.id.llEditView);
            llSelectionView = (LinearLayout) view.findViewById(R.id.llSelectionView) ;
            llMultiSelection = (LinearLayout) view.findViewById(R.id.llMultiSelection) ;
            rlStateSpinner = (RelativeLayout)  view.findViewById(R.id.rlStateSpinner);
            ivWeeklyCropQues = (ImageView) view.findViewById(R.id.ivWeeklyCropQues);
            spinnerOptions = (Spinner) view.findViewById(R.id.spinnerOptions);
            tvDarjKare = (TextView) view.findViewById(R.id.tvDarjKare);
            tvDarjKare1=(TextView)view.findViewById(R.id.tvDarjKare1);
            edtProduct = (AppCompatEditText) view.findViewById(R.id.edtProduct);
            ediOption1 = (AutoCompleteTextView) view.findViewById(R.id.ediOption1);
            rvOptions1 = (RecyclerView) view.findViewById(R.id.rvOptions1);
            // Orientation 1 is LinearLayoutManager.VERTICAL; the final false keeps the option list
            // in normal, not reversed, order.
            rvOptions1.setLayoutManager(new LinearLayoutManager(homeActivity, 1, false));
            // The string is parsed only as a gate. A JSONObject's toString is at least "{}", so
            // the emptiness test passes for any parsed object, and a malformed string throws into
            // the catch below.
            JSONObject weeklyCrQuestion = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (!TextUtils.isEmpty(weeklyCrQuestion.toString())) {
                // Functions.getWeeklyCropQuestion returns questions keyed by question key.
                // optJSONObject gives null for an unknown key, and objCrop.toString() then throws
                // into the catch, so the sheet opens without a question.
                JSONObject jsonCropDataObject = Functions.getWeeklyCropQuestion(sharedPreferences);
                JSONObject objCrop = jsonCropDataObject.optJSONObject(cropDays);
                if (!TextUtils.isEmpty(objCrop.toString())) {
                    // getString throws when a key is missing. A question therefore needs question,
                    // input_type, info_text and info_type; any one missing stops setup at that
                    // point.
                    tvQuestions.setText(objCrop.getString("question"));
                    inputType = objCrop.getString("input_type") + "";
                    infoText = objCrop.getString("info_text") + "";
                    infoType = objCrop.getString("info_type") + "";

                    // The info type picks the header image and a title string; yield and cost also
                    // set the text field's hint. An unknown type changes none of these, so
                    // titleText keeps whatever an earlier sheet left in it.
                    if(infoType.equalsIgnoreCase("fertilizer")){
                        ivWeeklyCropQues.setVisibility(View.VISIBLE);
                        ivWeeklyCropQues.setImageResource(R.mipmap.ff);
                        titleText = getString(R.string.str_ques_text1);
                    } else if (infoType.equalsIgnoreCase("irrigation")){
                        ivWeeklyCropQues.setVisibility(View.VISIBLE);
                        ivWeeklyCropQues.setImageResource(R.mipmap.ss);
                        titleText = getString(R.string.str_ques_text2);
                    } else if (infoType.equalsIgnoreCase("harvest")){
                        ivWeeklyCropQues.setVisibility(View.VISIBLE);
                        ivWeeklyCropQues.setImageResource(R.mipmap.kt);
                        titleText = getString(R.string.str_ques_text3);
                    } else if (infoType.equalsIgnoreCase("flowering")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        titleText = getString(R.string.str_ques_text4);
                    } else if (infoType.equalsIgnoreCase("sowing")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        titleText = "";
                    } else if (infoType.equalsIgnoreCase("soil_type")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        titleText = "";
                    } else if (infoType.equalsIgnoreCase("spacing")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        titleText = "";
                    } else if (infoType.equalsIgnoreCase("yield")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        edtProduct.setHint(R.string.str_ques_text5);
                        titleText = "";
                    } else if (infoType.equalsIgnoreCase("cost")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        edtProduct.setHint(R.string.str_ques_text6);
                        titleText = "";
                    } else if (infoType.equalsIgnoreCase("crop")){
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        titleText = "";
                    }

                    // The input type picks which panel is visible: yes/no buttons, a single
                    // spinner, a multi-select list or a free-text field. An unknown type leaves
                    // every panel as the layout declares it.
                    if(inputType.equalsIgnoreCase("button")) {
                        // For button questions the header image is shown whenever
                        // TalriNex.getSelectedCrop() is "1", even if the info-type branch above
                        // hid it.
                        if(TalriNex.getSelectedCrop().equalsIgnoreCase("1")) {
                            ivWeeklyCropQues.setVisibility(View.VISIBLE);
                        }
                        llButtonView.setVisibility(View.VISIBLE);
                        llSelectionView.setVisibility(View.GONE);
                        llEditView.setVisibility(View.GONE);
                    } else if (inputType.equalsIgnoreCase("dropdown")) {
                        llButtonView.setVisibility(View.GONE);
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        llSelectionView.setVisibility(View.VISIBLE);
                        llEditView.setVisibility(View.GONE);
                        rlStateSpinner.setVisibility(View.VISIBLE);
                        llMultiSelection.setVisibility(View.GONE);
                    } else if (inputType.equalsIgnoreCase("multi_dropdown")) {
                        llButtonView.setVisibility(View.GONE);
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        llSelectionView.setVisibility(View.VISIBLE);
                        llEditView.setVisibility(View.GONE);
                        rlStateSpinner.setVisibility(View.GONE);
                        llMultiSelection.setVisibility(View.VISIBLE);
                    }  else if (inputType.equalsIgnoreCase("text")) {
                        llButtonView.setVisibility(View.GONE);
                        ivWeeklyCropQues.setVisibility(View.GONE);
                        llSelectionView.setVisibility(View.GONE);
                        llEditView.setVisibility(View.VISIBLE);
                    }

                    // Submits the free-text answer from edtProduct. An empty field shows a
                    // snackbar and returns before dismiss(), so the sheet stays open for another
                    // try.
                    tvDarjKare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap that doubleTapCheck flags as too soon is dropped. Otherwise
                            // the timestamp is updated before validation, so a rejected empty
                            // submit still starts a new debounce window.
                            if (Functions.doubleTapCheck(mLastLongClick)) return;
                            mLastLongClick = SystemClock.elapsedRealtime();
                            if (InternetConnection.checkConnection(homeActivity)) {
                                if (TextUtils.isEmpty(edtProduct.getText().toString().trim())) {
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_enter_production));
                                    return;
                                } else {
                                    // A 2G connection is treated like no connection: the answer is
                                    // stored locally instead of being sent.
                                    if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                                        setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, edtProduct.getText().toString().trim(), getResources().getString(R.string.str_ha));
                                    } else {
                                            updateWeeklyCropQues(weekCropDay, infoType, infoText, edtProduct.getText().toString().trim(), getResources().getString(R.string.str_ha));
                                    }
                                }
                            } else {
                                    if (TextUtils.isEmpty(edtProduct.getText().toString().trim())) {
                                        Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_enter_production));
                                        return;
                                    }
                                    setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, edtProduct.getText().toString().trim(), getResources().getString(R.string.str_ha));
                            }
                            // Dismissed after either save path has started. The save methods open
                            // the thank-you sheet themselves: the offline path at once, the online
                            // path only when the server replies with success.
                            bottomSheetDialog.dismiss();
                        }
                    });


                    // other logic for options calculate
                    ArrayList jsonCropOptionArrayList = new ArrayList<>();
                    // The options array may be missing or empty. In that case neither the spinner
                    // nor the multi-select list gets an adapter, and both stay empty.
                    JSONArray jsonCropOptionArray = objCrop.optJSONArray("options");
                    if (jsonCropOptionArray != null && jsonCropOptionArray.length() > 0) {
                        for (int j = 0; j < jsonCropOptionArray.length(); j++) {
                            jsonCropOptionArrayList.add(jsonCropOptionArray.getString(j));
                        }
                        if (inputType.equalsIgnoreCase("multi_dropdown")) {
                            // The constructor takes (selectedStr, positions list, names list), so
                            // arrayList becomes the adapter's positions list and stringList its
                            // names list, both fresh for this question. selectedMultiple later
                            // hands them back in that order: positions into arrayList, names into
                            // stringList.
                            arrayList = new ArrayList<>();
                            stringList = new ArrayList<>();
                            // The adapter runs in "select_multiple" mode and reports each toggle
                            // back through selectedMultiple. selectedOption is passed as the
                            // single-select value, which this mode does not use for its icons.
                            multiOptionsAdapter = new MultiOptionsAdapter(jsonCropOptionArrayList, this, "select_multiple", selectedOption, arrayList, stringList);
                            rvOptions1.setAdapter(multiOptionsAdapter);
                        } else {
                            SpinnerArrayAdapter spinnerArrayAdapter = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, jsonCropOptionArrayList);
                            spinnerOptions.setAdapter(spinnerArrayAdapter);
                            // Android's Spinner reports its initial selection once laid out, so
                            // options usually holds the first entry even if the user never picks
                            // one.
                            spinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                                    options = parent.getItemAtPosition(position).toString();
                                    Log.v("Selected Option: ", "" + options);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    }
                    // The cursor is hidden because the field only displays the chosen names; a tap
                    // shows or hides the option list.
                    ediOption1.setCursorVisible(false);
                    ediOption1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rvOptions1.getVisibility() == View.VISIBLE) {
                                rvOptions1.setVisibility(View.GONE);
                            } else {
                                rvOptions1.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Submits dropdown answers. For multi_dropdown the value is the chosen names
                    // joined with commas in the order they were tapped: tapping "A" then "C" sends
                    // "A,C". For a single dropdown the spinner text in options is sent. Either way
                    // an empty choice shows a snackbar and keeps the sheet open.
                    tvDarjKare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) return;
                            mLastLongClick = SystemClock.elapsedRealtime();

                            if (inputType.equalsIgnoreCase("multi_dropdown")) {
                                // ediOption1 is filled only by selectedMultiple, so its text is
                                // empty exactly when no option is currently ticked.
                                if (TextUtils.isEmpty(ediOption1.getText().toString().trim())) {
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_select_option));
                                    return;
                                } else {
                                    // The option list is collapsed before saving so it is not left
                                    // open.
                                    if (rvOptions1.getVisibility() == View.VISIBLE) {
                                        rvOptions1.setVisibility(View.GONE);
                                    }

                                    if (InternetConnection.checkConnection(homeActivity)) {
                                        if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                                            setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, TextUtils.join(",", stringList), getResources().getString(R.string.str_ha));
                                        } else {
                                            updateWeeklyCropQues(weekCropDay, infoType, infoText, TextUtils.join(",", stringList), getResources().getString(R.string.str_ha));
                                        }
                                    } else {
                                        setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, TextUtils.join(",", stringList), getResources().getString(R.string.str_ha));
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(options)) {
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_select_option));
                                    return;
                                } else {
                                    if (InternetConnection.checkConnection(homeActivity)) {
                                        if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                                            setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, options, getResources().getString(R.string.str_ha));
                                        } else {
                                            updateWeeklyCropQues(weekCropDay, infoType, infoText, options, getResources().getString(R.string.str_ha));
                                        }
                                    } else {
                                        setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, options , getResources().getString(R.string.str_ha));
                                    }
                                }
                            }
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // The yes button sends an empty value and puts the localized yes string in the
                    // metadata. PragatiAdapter later shows that metadata as the answer for info
                    // types it does not format itself.
                    tvHa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) return;
                            mLastLongClick = SystemClock.elapsedRealtime();

                            if (InternetConnection.checkConnection(homeActivity)) {
                                if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                                    setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_ha));
                                } else {
                                    updateWeeklyCropQues(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_ha));
                                }
                            } else {
                                setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_ha));
                            }
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // Same flow as the yes button, but with the localized no string as metadata.
                    tvNa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) return;
                            mLastLongClick = SystemClock.elapsedRealtime();

                            if (InternetConnection.checkConnection(homeActivity)) {
                                if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                                    setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_na));
                                } else {
                                    updateWeeklyCropQues(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_na));
                                }
                            } else {
                                setOfflineWeeklyCropInfo(weekCropDay, infoType, infoText, "", getResources().getString(R.string.str_na));
                            }
                            bottomSheetDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // After setContentView the layout sits inside a container view created by the bottom-sheet
        // dialog. Clearing that container's background leaves only the layout's own background
        // visible. The cast LayoutParams are not used further.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Always returns a TextView, so every link row has the same two children. Only for the week
     * that TalriNex.getCropWeekDaysFunction() returns does it carry the reward points, the reward
     * background and centered 12sp text; for other weeks it stays empty.
     */
    public TextView getRewardView(int cropWeek) {
        TextView txtPhasalView = new TextView(homeActivity);
        if (TalriNex.getCropWeekDaysFunction() == cropWeek) {
            txtPhasalView.setText(getWeeklyCropInfoRewardPoint());
            txtPhasalView.setBackgroundResource(R.mipmap.reward);
            txtPhasalView.setTextSize(12);
            txtPhasalView.setGravity(Gravity.CENTER);
        }
        return txtPhasalView;
    }

    /**
     * Reads the reward JSON cached under "SharedPreference_Reward" and returns its
     * weekly_crop_info value as a string. For example, {"weekly_crop_info":10} returns "10",
     * because getString converts numbers to text. A missing, empty or unparseable cache, or a
     * missing key, returns "0".
     */
    public String getWeeklyCropInfoRewardPoint() {
        String weekly_crop_info = "0";
        try {
            String reward = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(reward)) {
                JSONObject obj = new JSONObject(reward);
                if (obj.length() > 0) {
                    weekly_crop_info = obj.getString("weekly_crop_info");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekly_crop_info;
    }

    /**
     * Same lookup as getWeeklyCropInfoRewardPoint, but returns people_invite. The local variable
     * keeps the weekly name even though it holds the invite value.
     */
    public String getInviteRewardPoint() {
        String weekly_crop_info = "0";
        try {
            String str = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(str)) {
                JSONObject obj = new JSONObject(str);
                if (obj.length() > 0) {
                    weekly_crop_info = obj.getString("people_invite");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekly_crop_info;
    }

    /**
     * Merges a week's server crop_info, which may be one object or an array of objects, with the
     * locally stored answers into one JSON array string. Each element has info_type, info_text,
     * info_value and info_metadata. Server entries come first, then local rows in list order: a
     * server object plus two local rows gives a three-element array. Any exception returns "",
     * because result is only assigned after the whole array is built.
     */
    public String getCropInfoData(String strWeeklyCrop, List<OfflineWeeklyCropInfoData> infoData) {
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // The tokenizer decides which shape the server sent. The text "null" becomes
            // JSONObject.NULL and plain text becomes a String; neither matches a branch below, so
            // only the local rows end up in the result.
            Object json = new JSONTokener(strWeeklyCrop).nextValue();
            if (json != null) {
                if (json instanceof JSONObject) {
                    JSONObject weeklyCrop = new JSONObject(strWeeklyCrop);
                    if (weeklyCrop.length() > 0) {
                        JSONObject object1 = new JSONObject();
                        object1.put("info_type", "" + weeklyCrop.optString("info_type"));
                        object1.put("info_text", weeklyCrop.optString("info_text"));
                        object1.put("info_value", weeklyCrop.optString("info_value"));
                        object1.put("info_metadata", weeklyCrop.optString("info_metadata"));
                        jsonArray.put(object1);
                    }
                } else if (json instanceof JSONArray) {
                    JSONArray arrayCrop = new JSONArray(strWeeklyCrop);
                    if (arrayCrop.length() > 0) {
                        for (int i = 0; i < arrayCrop.length(); i++) {
                            // optJSONObject gives null for an element that is not an object. The
                            // optString call after it then throws, and the method returns "".
                            JSONObject weeklyCrop = arrayCrop.optJSONObject(i);
                            JSONObject object1 = new JSONObject();
                            object1.put("info_type", "" + weeklyCrop.optString("info_type"));
                            object1.put("info_text", weeklyCrop.optString("info_text"));
                            object1.put("info_value", weeklyCrop.optString("info_value"));
                            object1.put("info_metadata", weeklyCrop.optString("info_metadata"));
                            jsonArray.put(object1);
                        }
                    }
                }
            }

            // Local rows are appended as they are, with no check for an info type the server
            // already reported.
            for (int j = 0; j < infoData.size(); j++) {
                JSONObject object1 = new JSONObject();
                object1.put("info_type", "" + infoData.get(j).getInfo_type());
                object1.put("info_text", infoData.get(j).getInfo_text());
                object1.put("info_value", infoData.get(j).getInfo_value());
                object1.put("info_metadata", infoData.get(j).getInfo_metadata());
                jsonArray.put(object1);
            }
            result = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The positions and names ticked in the current multi-select question. openPragatiPending
     * replaces both with fresh lists for each multi_dropdown question, and the adapter then edits
     * those same list objects.
     */
    public List<String> arrayList = new ArrayList<>();
    public List<String> stringList = new ArrayList<>();

    /**
     * Called by MultiOptionsAdapter after every toggle. It stores the lists and shows the names
     * joined with commas in ediOption1, which tvDarjKare checks before submitting. For example,
     * names ["A","C"] show as "A,C".
     */
    public void selectedMultiple(List<String> arrayList, List<String> stringList) {
        this.arrayList = arrayList;
        this.stringList = stringList;
        ediOption1.setText(TextUtils.join(",", stringList));
    }

    /**
     * Inner, non-static adapter that draws one row per option string with a tick image. In
     * "select" mode a row is ticked when its text equals selectedStr. In "select_multiple" mode a
     * row is ticked when its position, as a string, is in selectedStringsList. Taps do anything
     * only in "select_multiple" mode.
     */
    public class MultiOptionsAdapter extends RecyclerView.Adapter<MultiOptionsAdapter.ViewHolder> {

        public List<String> listdata;
        public PragatiFragment growthFragment;
        public String field_type = "";
        public String selectedStr = "";
        public List<String> selectedStringsList = new ArrayList<>();
        public List<String> selectedStringsListForNames;

        /**
         * Keeps the caller's lists rather than copies of them. The toggles in multipleSelection
         * therefore change the fragment's arrayList and stringList directly.
         */
        public MultiOptionsAdapter(List<String> listdata, PragatiFragment growthFragment, String field_type, String selectedStr, List<String> selectedStringsList, List<String> selectedStringsListForNames) {
            this.listdata = listdata;
            this.growthFragment = growthFragment;
            this.field_type = field_type;
            this.selectedStringsList = selectedStringsList;
            this.selectedStr = selectedStr;
            this.selectedStringsListForNames = selectedStringsListForNames;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_cropques_selection, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.textView.setText(listdata.get(position));
            if (field_type.equalsIgnoreCase("select")) {
                if (listdata.get(position).equalsIgnoreCase(selectedStr)) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            } else if (field_type.equalsIgnoreCase("select_multiple")) {
                // Positions are kept as strings, so row 2 is ticked when the list contains "2".
                if (selectedStringsList.contains("" + position)) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first test is implied by the second, so only "select_multiple" rows
                    // react. The row's bind-time position and text are what get toggled.
                    if (!field_type.equalsIgnoreCase("select") && field_type.equalsIgnoreCase("select_multiple")) {
                        multipleSelection(listdata.get(position), "" + position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Toggles the row's position string in one list and its text in the other, so both lists
         * keep the order in which items were first ticked. Example: tap row 2 "C" gives ["2"] and
         * ["C"]; then row 0 "A" gives ["2","0"] and ["C","A"]; tapping row 2 again gives ["0"] and
         * ["A"]. Names are matched by text, so two options with the same text share one entry in
         * the names list.
         */
        public void multipleSelection(final String name, final String value) {
            selectedStr = value;

            if (selectedStringsList.contains(selectedStr)) {
                selectedStringsList.remove(selectedStr);
            } else {
                selectedStringsList.add(selectedStr);
            }

            if (selectedStringsListForNames.contains(name)) {
                selectedStringsListForNames.remove(name);
            } else {
                selectedStringsListForNames.add(name);
            }

            // Reports to the fragment before redrawing, so the field text changes together with
            // the tick images.
            growthFragment.selectedMultiple(selectedStringsList, selectedStringsListForNames);
            android.util.Log.e("Selected MultiOption", "" + selectedStringsListForNames);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView textView;
            public ImageView imgSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                // The row's text view has the id checkbox but is cast to AppCompatTextView, so the
                // layout must declare it as a text view.
                this.textView = (AppCompatTextView) itemView.findViewById(R.id.checkbox);
                this.imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
            }
        }
    }

    /**
     * Replaced for each multi_dropdown question. selectedOption stays "" in this class and is only
     * passed through as the adapter's single-select value.
     */
    public MultiOptionsAdapter multiOptionsAdapter;
    public String selectedOption = "";

    /**
     * Left empty; onCreateView still calls it after init() because InitInterface requires it. All
     * listeners are attached inside openPragatiPending and the adapters.
     */
    @Override
    public void setListener() {
    }

    /**
     * One row per week, where the row position is the week number. This holds only because
     * setPragatiData adds weeks in order from 0. A row shows health, answered info lines, photos
     * and links for the week's unanswered questions. keyArray collects the info types already
     * answered in the array form of crop_info.
     */
    public class PragatiAdapter extends RecyclerView.Adapter<PragatiAdapter.ViewHolder> {
        private List<PragatiTimelineData> listdata;
        private ArrayList<String> keyArray;

        public PragatiAdapter(List<PragatiTimelineData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.pragati_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // Rows are recycled, so views added dynamically for an earlier week are removed
                // first; otherwise links and photos would pile up.
                holder.llNewView.removeAllViews();
                holder.llImageView.removeAllViews();
                // The week label is built from the row position, for example row 0 shows the week
                // word followed by " 0".
                holder.tvSaptah.setText(getResources().getText(R.string.saptah) + " " + position);
                // "1" marks a week with recorded data. setPragatiData sets it whenever a local
                // answer, a local photo or a finished advisory exists for that week.
                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                    holder.tvNoData.setVisibility(View.GONE);
                    // Empty health hides the title. "1" shows the healthy text in green, and any
                    // other value shows the unhealthy text.
                    if (TextUtils.isEmpty(listdata.get(position).getWeekly_crop_health())) {
                        holder.tvTitle.setVisibility(View.GONE);
                    } else {
                        holder.tvTitle.setVisibility(View.VISIBLE);
                        if (listdata.get(position).getWeekly_crop_health().equalsIgnoreCase("1")) {
                            holder.tvTitle.setText(getResources().getText(R.string.str_healthy) + "  " + getResources().getText(R.string.phasal));
                            holder.tvTitle.setTextColor(getResources().getColor(R.color.GREEN));
                        } else {
                            holder.tvTitle.setText(getResources().getText(R.string.str_unhealthy) + "  " + getResources().getText(R.string.phasal));
                            holder.tvTitle.setTextColor(getResources().getColor(R.color.unhealthy));
                        }
                    }

                    // No answers yet (empty, or the text "null"), so links are drawn for every
                    // question of the week that has no local done-row. The question keys come from
                    // [selected crop][language][0]["crop_week"][week] of the weekly question JSON.
                    // If that array has fewer entries than the row position, toString is called on
                    // null and the catch stops the bind.
                    if (TextUtils.isEmpty(listdata.get(position).getCrop_info()) || listdata.get(position).getCrop_info().equalsIgnoreCase("null")) {
                        JSONObject jsonCropDataObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
                        if (!TextUtils.isEmpty(jsonCropDataObject.toString())) {
                            String pobjCrop = jsonCropDataObject.optJSONObject(TalriNex.getSelectedCrop()).optJSONArray(TalriNex.getDefaultLanguage()).
                                    optJSONObject(0).optJSONArray("crop_week").optJSONArray(position).toString();
                            // The key array's JSON text is reduced to bare keys: ["a","b"] becomes
                            // "a","b", is split on commas and loses its quotes, leaving a and b.
                            // An empty array leaves an empty string, and no links are drawn.
                            String cropObj = pobjCrop.replace("[", "").replace("]", "").replace(", ", ",");
                            if (!TextUtils.isEmpty(cropObj)) {
                                for (String obj : cropObj.split(",")) {
                                    weekCropDay = obj.replace("\"", "");
                                    // Any WeeklyCropInfo row for this week, key, status "1" and
                                    // current p-crop means the question was answered on this
                                    // device, so no link is added for it.
                                    List<WeeklyCropInfo> arrayList = appDatabase.weeklyCropInfoDao().getWeeklyCropInfo(String.valueOf(position), weekCropDay, "1", TalriNex.getSelectedPCrop());
                                    if (arrayList.size() <= 0) {
                                        JSONObject jsonCropDataObject1 = Functions.getWeeklyCropQuestion(sharedPreferences);
                                        JSONObject objCrop = jsonCropDataObject1.optJSONObject(weekCropDay);
                                        if (!TextUtils.isEmpty(objCrop.toString())) {
                                            TextView txtPhasalView = new TextView(homeActivity);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                            );
                                            params.setMargins(10, 2, 20, 10);
                                            txtPhasalView.setLayoutParams(params);
                                            // The "week,key" tag is what openPragatiPending splits
                                            // to find the question.
                                            txtPhasalView.setTag(position + "," + weekCropDay);
                                            txtPhasalView.setText(objCrop.getString("info_text") + getString(R.string.str_darj_kare_spec));
                                            final String spannable = (String) txtPhasalView.getText();
                                            // The styled span starts two characters after
                                            // info_text and covers eight characters. With an
                                            // info_text of 10 characters it covers characters 12
                                            // to 19. The appended string must therefore be at
                                            // least 10 characters long, or setSpan throws and the
                                            // catch ends the bind.
                                            final int iStart = objCrop.getString("info_text").length() + 2;
                                            int iEnd = iStart + 8;
                                            SpannableString styledString = new SpannableString(spannable);
                                            styledString.setSpan(new UnderlineSpan(), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            styledString.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            styledString.setSpan(new RelativeSizeSpan(1.1f), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            txtPhasalView.setText(styledString);
                                            // Tapping the link text opens the question sheet for
                                            // this week and key.
                                            txtPhasalView.setOnClickListener(clickInLinearLayout());
                                            LinearLayout llTp = new LinearLayout(homeActivity);
                                            llTp.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                            ));
                                            llTp.setOrientation(LinearLayout.HORIZONTAL);
                                            llTp.addView(txtPhasalView);

                                            // The reward badge sits to the right of the link, and
                                            // is filled only for the week
                                            // TalriNex.getCropWeekDaysFunction() returns.
                                            TextView textRewards = getRewardView(position);
                                            llTp.addView(textRewards);
                                            holder.llNewView.addView(llTp);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // crop_info holds answers as either one JSON object or an array of them.
                        // Each form builds its display text and then adds links only for question
                        // types not answered yet.
                        Object json = new JSONTokener(listdata.get(position).getCrop_info()).nextValue();
                        if (json != null) {
                            if (json instanceof JSONObject) {
                                JSONObject weeklyCrop = new JSONObject(listdata.get(position).getCrop_info());
                                if (weeklyCrop.length() > 0) {
                                    holder.tvDate.setVisibility(View.VISIBLE);
                                    StringBuilder sb = new StringBuilder();
                                    String info_value = "";
                                    // This writes the fragment-wide infoType field, which the
                                    // question sheet's handlers also read.
                                    infoType = weeklyCrop.optString("info_type");
                                    String info_Metadata = weeklyCrop.optString("info_metadata");
                                    weeklyCrop.optString("info_text");
                                    // Value formatting by type: yield gets the quintal unit string
                                    // appended, cost gets the rupee symbol in front, soil_type,
                                    // spacing and crop show the raw value, and every other type
                                    // shows info_metadata, where yes/no answers keep their
                                    // localized word. For example, a yield of "12" shows "12" plus
                                    // the unit string.
                                    if (infoType.equalsIgnoreCase("soil_type")) {
                                        info_value = weeklyCrop.optString("info_value");
                                    } else if (infoType.equalsIgnoreCase("spacing")) {
                                        info_value = weeklyCrop.optString("info_value");
                                    } else if (infoType.equalsIgnoreCase("yield")) {
                                        info_value = weeklyCrop.optString("info_value") + getString(R.string.str_quiltan);
                                    } else if (infoType.equalsIgnoreCase("cost")) {
                                        info_value = getResources().getString(R.string.rupees_symbile) + weeklyCrop.optString("info_value");
                                    } else if (infoType.equalsIgnoreCase("crop")) {
                                        info_value = weeklyCrop.optString("info_value");
                                    } else {
                                        info_value = info_Metadata;
                                    }
                                    // The label comes from Functions.getKeyName for this week and
                                    // type, so a line reads "label: value".
                                    sb.append("" + Functions.getKeyName(sharedPreferences, position, infoType) + ": " + info_value);
                                    Log.v("sb", "" + sb);

                                    JSONObject jsonCropDataObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
                                    if (!TextUtils.isEmpty(jsonCropDataObject.toString())) {
                                        String pobjCrop = jsonCropDataObject.optJSONObject(TalriNex.getSelectedCrop()).optJSONArray(TalriNex.getDefaultLanguage()).
                                                optJSONObject(0).optJSONArray("crop_week").optJSONArray(position).toString();
                                        String cropObj = pobjCrop.replace("[", "").replace("]", "").replace(", ", ",");
                                        if (!TextUtils.isEmpty(cropObj)) {
                                            for (String obj : cropObj.split(",")) {
                                                weekCropDay = obj.replace("\"", "");
                                                List<WeeklyCropInfo> arrayList = appDatabase.weeklyCropInfoDao().getWeeklyCropInfo(String.valueOf(position), weekCropDay, "1", TalriNex.getSelectedPCrop());
                                                if (arrayList.size() <= 0) {
                                                    JSONObject jsonCropDataObject1 = Functions.getWeeklyCropQuestion(sharedPreferences);
                                                    JSONObject objCrop = jsonCropDataObject1.optJSONObject(weekCropDay);
                                                    // A pending question is skipped when its info_type
                                                    // matches the answered one, even if it has no local
                                                    // done-row. getString throws if the question lacks
                                                    // info_type, which ends the bind.
                                                    if (!TextUtils.isEmpty(objCrop.toString()) && !objCrop.getString("info_type").equalsIgnoreCase(infoType)) {
                                                        TextView txtPhasalView = new TextView(homeActivity);
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params.setMargins(10, 2, 20, 10);
                                                        txtPhasalView.setLayoutParams(params);
                                                        txtPhasalView.setTag(position + "," + weekCropDay);
                                                        txtPhasalView.setText(objCrop.getString("info_text") + getString(R.string.str_darj_kare_spec));
                                                        final String spannable = (String) txtPhasalView.getText();
                                                        final int iStart = objCrop.getString("info_text").length() + 2;
                                                        int iEnd = iStart + 8;
                                                        SpannableString styledString = new SpannableString(spannable);
                                                        styledString.setSpan(new UnderlineSpan(), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        styledString.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        styledString.setSpan(new RelativeSizeSpan(1.1f), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        txtPhasalView.setText(styledString);
                                                        txtPhasalView.setOnClickListener(clickInLinearLayout());
                                                        LinearLayout llTp = new LinearLayout(homeActivity);
                                                        llTp.setLayoutParams(new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        ));
                                                        llTp.setOrientation(LinearLayout.HORIZONTAL);
                                                        llTp.addView(txtPhasalView);

                                                        TextView textRewards = getRewardView(position);
                                                        llTp.addView(textRewards);
                                                        holder.llNewView.addView(llTp);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The answer text is set only after the links are built, so an
                                    // exception in the link loop leaves tvDate with the text from
                                    // a recycled row.
                                    holder.tvDate.setText("" + sb.toString());
                                } else {
                                    holder.tvDate.setVisibility(View.GONE);
                                }
                            } else if (json instanceof JSONArray) {
                                JSONArray arrayCrop = new JSONArray(listdata.get(position).getCrop_info());
                                if (arrayCrop.length() > 0) {
                                    holder.tvDate.setVisibility(View.VISIBLE);
                                    StringBuilder sb = new StringBuilder();
                                    String info_value = "";
                                    // keyArray is rebuilt for each bind and collects every
                                    // answered type, so the link loop below can skip them all.
                                    keyArray = new ArrayList<>();
                                    String info = "";
                                    for (int j = 0; j < arrayCrop.length(); j++) {
                                        JSONObject weeklyCrop = arrayCrop.optJSONObject(j);
                                        infoType = weeklyCrop.optString("info_type");
                                        String info_Metadata = weeklyCrop.optString("info_metadata");
                                        weeklyCrop.optString("info_text");
                                        keyArray.add(infoType);
                                        if (infoType.equalsIgnoreCase("soil_type")) {
                                            info_value = weeklyCrop.optString("info_value");
                                        } else if (infoType.equalsIgnoreCase("spacing")) {
                                            info_value = weeklyCrop.optString("info_value");
                                        } else if (infoType.equalsIgnoreCase("yield")) {
                                            info_value = weeklyCrop.optString("info_value") + getString(R.string.str_quiltan);
                                        } else if (infoType.equalsIgnoreCase("cost")) {
                                            info_value = getResources().getString(R.string.rupees_symbile) + weeklyCrop.optString("info_value");
                                        } else if (infoType.equalsIgnoreCase("crop")) {
                                            info_value = weeklyCrop.optString("info_value");
                                        } else {
                                            info_value = info_Metadata;
                                        }
                                        // info starts as "" and becomes a newline after the first
                                        // entry, so newlines appear only between lines: two
                                        // entries give "L1\nL2".
                                        sb.append(info);
                                        info = "\n";
                                        sb.append("" + Functions.getKeyName(sharedPreferences, position, infoType) + ": " + info_value);
                                    }
                                    Log.v("sb1", "" + sb);

                                    JSONObject jsonCropDataObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
                                    if (!TextUtils.isEmpty(jsonCropDataObject.toString())) {
                                        String pobjCrop = jsonCropDataObject.optJSONObject(TalriNex.getSelectedCrop()).optJSONArray(TalriNex.getDefaultLanguage()).
                                                optJSONObject(0).optJSONArray("crop_week").optJSONArray(position).toString();
                                        String cropObj = pobjCrop.replace("[", "").replace("]", "").replace(", ", ",");
                                        if (!TextUtils.isEmpty(cropObj)) {
                                            for (String obj : cropObj.split(",")) {
                                                weekCropDay = obj.replace("\"", "");
                                                List<WeeklyCropInfo> arrayList = appDatabase.weeklyCropInfoDao().getWeeklyCropInfo(String.valueOf(position), weekCropDay, "1", TalriNex.getSelectedPCrop());
                                                if (arrayList.size() <= 0) {
                                                    JSONObject jsonCropDataObject1 = Functions.getWeeklyCropQuestion(sharedPreferences);
                                                    JSONObject objCrop = jsonCropDataObject1.optJSONObject(weekCropDay);
                                                    // Questions whose info_type appears among this
                                                    // week's answers get no link.
                                                    if (!TextUtils.isEmpty(objCrop.toString()) && !keyArray.contains(objCrop.getString("info_type"))) {
                                                        TextView txtPhasalView = new TextView(homeActivity);
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params.setMargins(10, 2, 20, 10);
                                                        txtPhasalView.setLayoutParams(params);
                                                        txtPhasalView.setTag(position + "," + weekCropDay);
                                                        txtPhasalView.setText(objCrop.getString("info_text") + getString(R.string.str_darj_kare_spec));
                                                        final String spannable = (String) txtPhasalView.getText();
                                                        final int iStart = objCrop.getString("info_text").length() + 2;
                                                        int iEnd = iStart + 8;
                                                        SpannableString styledString = new SpannableString(spannable);
                                                        styledString.setSpan(new UnderlineSpan(), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        styledString.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        styledString.setSpan(new RelativeSizeSpan(1.1f), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                        txtPhasalView.setText(styledString);
                                                        txtPhasalView.setOnClickListener(clickInLinearLayout());
                                                        LinearLayout llTp = new LinearLayout(homeActivity);
                                                        llTp.setLayoutParams(new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        ));
                                                        llTp.setOrientation(LinearLayout.HORIZONTAL);
                                                        llTp.addView(txtPhasalView);

                                                        TextView textRewards = getRewardView(position);
                                                        llTp.addView(textRewards);

                                                        holder.llNewView.addView(llTp);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    holder.tvDate.setText("" + sb.toString());
                                } else {
                                    holder.tvDate.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            holder.tvDate.setVisibility(View.GONE);
                        }
                    }

                    // Photos are 180 by 170 pixel rounded views. With a server image_path each
                    // name is appended to that prefix and loaded by Functions.displayImage. Local
                    // photos from setPragatiData have an empty path: only names containing
                    // "storage" are decoded from disk, and the rest show the placeholder.
                    if (listdata.get(position).getImages() != null) {
                        for (int j = 0; j < listdata.get(position).getImages().size(); j++) {
                            ImageView view = new RoundRectCornerImageView(homeActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(180, 170);
                            params.setMargins(10, 2, 2, 10);
                            view.setLayoutParams(params);
                            view.setTag(j);
                            view.setBackgroundResource(R.drawable.placeholderbg);
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            if (!TextUtils.isEmpty(listdata.get(position).getImagePath())) {
                                Functions.displayImage(listdata.get(position).getImagePath() + listdata.get(position).getImages().get(j), view);
                            } else {
                                if (listdata.get(position).getImages().get(j).contains("storage")) {
                                    File imgFile = new File("" + listdata.get(position).getImages().get(j));
                                    if (imgFile.exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        view.setImageBitmap(myBitmap);
                                    }

                                }
                            }
                            holder.llImageView.addView(view);
                        }
                    }

                    // Tapping the photo strip opens the full-size viewer with the same path prefix
                    // and names; for local photos the empty prefix leaves the names unchanged.
                    holder.llImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openImages(listdata.get(position).getImagePath(),listdata.get(position).getImages());
                        }
                    });

                } else {
                    // A week with no recorded data gets a link for each unanswered question, and
                    // tvNoData is set again for each key in turn, so the last key decides it.
                    // Example: keys a (answered) and b (not) show tvNoData after a, hide it after
                    // b, and draw one link for b.
                    JSONObject jsonCropDataObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
                    if (!TextUtils.isEmpty(jsonCropDataObject.toString())) {
                        String pobjCrop = jsonCropDataObject.optJSONObject(TalriNex.getSelectedCrop()).optJSONArray(TalriNex.getDefaultLanguage()).
                                optJSONObject(0).optJSONArray("crop_week").optJSONArray(position).toString();
                        String cropObj = pobjCrop.replace("[", "").replace("]", "").replace(", ", ",");
                        if (!TextUtils.isEmpty(cropObj)) {
                            for (String obj : cropObj.split(",")) {
                                weekCropDay = obj.replace("\"", "");
                                List<WeeklyCropInfo> arrayList = appDatabase.weeklyCropInfoDao().getWeeklyCropInfo(String.valueOf(position), weekCropDay, "1", TalriNex.getSelectedPCrop());
                                if (arrayList.size() > 0) {
                                    holder.tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvNoData.setVisibility(View.GONE);
                                    JSONObject jsonCropDataObject1 = Functions.getWeeklyCropQuestion(sharedPreferences);
                                    JSONObject objCrop = jsonCropDataObject1.optJSONObject(weekCropDay);
                                    if (!TextUtils.isEmpty(objCrop.toString())) {
                                        TextView txtPhasalView = new TextView(homeActivity);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        params.setMargins(10, 2, 20, 10);
                                        txtPhasalView.setLayoutParams(params);
                                        txtPhasalView.setTag(position + "," + weekCropDay);
                                        txtPhasalView.setText(objCrop.getString("info_text") + getString(R.string.str_darj_kare_spec));
                                        final String spannable = (String) txtPhasalView.getText();
                                        final int iStart = objCrop.getString("info_text").length() + 2;
                                        int iEnd = iStart + 8;
                                        SpannableString styledString = new SpannableString(spannable);
                                        styledString.setSpan(new UnderlineSpan(), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        styledString.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        styledString.setSpan(new RelativeSizeSpan(1.1f), iStart, iEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        txtPhasalView.setText(styledString);
                                        txtPhasalView.setOnClickListener(clickInLinearLayout());
                                        LinearLayout llTp = new LinearLayout(homeActivity);
                                        llTp.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        ));
                                        llTp.setOrientation(LinearLayout.HORIZONTAL);
                                        llTp.addView(txtPhasalView);

                                        TextView textRewards = getRewardView(position);
                                        llTp.addView(textRewards);
                                        holder.llNewView.addView(llTp);
                                    }
                                }
                            }
                        } else {
                            // An empty key array such as [] leaves cropObj empty, so the row shows
                            // tvNoData and no links.
                            holder.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llImageView, llNewView;
            public TextView tvTitle, tvDate, tvSaptah, tvNoData;

            public ViewHolder(View itemView) {
                super(itemView);
                this.llImageView = (LinearLayout) itemView.findViewById(R.id.llImageView);
                this.llNewView = (LinearLayout) itemView.findViewById(R.id.llNewView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                this.tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                this.tvSaptah = (TextView) itemView.findViewById(R.id.tvSaptah);
                this.tvNoData = (TextView) itemView.findViewById(R.id.tvNoData);
            }
        }
    }

    /**
     * Builds the caution list from the array stored under the current crop id in weekly_caution;
     * each entry gives display_text and keyword_id. A null or empty caution object leaves
     * rcvRogo's current adapter in place. A non-empty object with no array for this crop sets an
     * empty list.
     */
    public void setWeeklyCaution(JSONObject jsonCaution) {
        try {
            ArrayList<PragatiSavadhaniData> cautionList = new ArrayList<>();
            if (jsonCaution != null && jsonCaution.length() > 0) {
                JSONArray jsonArray = jsonCaution.optJSONArray(sharedPreferences.getString("SharedPreferences_CROP_ID", ""));
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.optJSONObject(j);
                        String display_text = object.optString("display_text");
                        String keyword_id = object.optString("keyword_id");
                        cautionList.add(new PragatiSavadhaniData(display_text, keyword_id));
                    }
                }
                RogoAdapter cropsAdapter = new RogoAdapter(cautionList);
                rcvRogo.setAdapter(cropsAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the caution titles. Tapping one opens SavdhaniDetailsActivity with that entry's
     * keyword_id. Its own mLastLongClick debounces taps across all rows of one adapter instance.
     */
    public class RogoAdapter extends RecyclerView.Adapter<RogoAdapter.ViewHolder> {
        private List<PragatiSavadhaniData> listdata;
        private long mLastLongClick = 0;

        public RogoAdapter(List<PragatiSavadhaniData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rogo_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // The underline flag is OR-ed into the existing paint flags so the other flags
                // stay set.
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.tvTitle.setText(listdata.get(position).getName());
                holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Functions.doubleTapCheck(mLastLongClick)) return;
                        mLastLongClick = SystemClock.elapsedRealtime();

                        Intent intent = new Intent(homeActivity, SavdhaniDetailsActivity.class);
                        intent.putExtra("keyword_id", listdata.get(position).getKeyword_id());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * Turns the cached progress JSON into week rows and shows them. The server's weekly_info for
     * the selected p-crop may be keyed by week strings or be an array indexed by week. Either way
     * it yields weeks 0 to TalriNex.getCropWeeks(), with empty values and is_true "0" for missing
     * weeks. Local answers, photos and advisory health are then laid over each week. With an empty
     * cache this method fetches instead, and any exception shows tvNoData.
     */
    public void setPragatiData() {
        try {
            String cropOutputData = sharedPreferences.getString("SharedPreferences_Pragati", null);
            if (!TextUtils.isEmpty(cropOutputData)) {
                JSONObject object = new JSONObject(cropOutputData);
                if (object.length() > 0) {
                    // getString throws when image_path is missing, so a cache without it goes
                    // straight to the catch and shows tvNoData.
                    String imagePath = object.getString("image_path");

                    JSONObject objWeekCaution = object.optJSONObject("weekly_caution");
                    // Cautions are set before the timeline is parsed, so they still show if the
                    // timeline parsing later throws.
                    setWeeklyCaution(objWeekCaution);

                    // This local cropWeeks is an int that hides the String field of the same name;
                    // it is the last week index to build.
                    int cropWeeks = TalriNex.getCropWeeks();
                    Log.v("P_CROP_ID: ", cropWeeks + " - " + TalriNex.getSelectedPCrop());

                    List<PragatiTimelineData> arrayListPragati = new ArrayList<>();
                    // A missing weekly_info gives "" here, on which nextValue throws, so the
                    // method ends in the catch with tvNoData shown. An empty object ({}) instead
                    // skips the server loop and reaches the local-only rebuild.
                    Object json = new JSONTokener(object.optString("weekly_info")).nextValue();
                    if (json != null) {
                        JSONObject objWeeklyInfo = object.optJSONObject("weekly_info");
                        if (objWeeklyInfo != null && objWeeklyInfo.length() > 0) {
                            arrayListPragati = new ArrayList<>();
                            String weekly_crop_health = "";
                            String crop_info = "";
                            String is_true="";
                            // getString throws if weekly_info has no entry for the selected
                            // p-crop, which also ends in the catch.
                            Object jsonCrop = new JSONTokener(objWeeklyInfo.getString(TalriNex.getSelectedPCrop())).nextValue();
                                if (jsonCrop != null) {
                                    if (jsonCrop instanceof JSONObject) {
                                        JSONObject objCrop = objWeeklyInfo.optJSONObject(TalriNex.getSelectedPCrop());
                                        if(objCrop != null && objCrop.length()>0) {
                                            // Week keys are looked up as "0", "1" and so on, and
                                            // every week up to cropWeeks gets a row. With
                                            // cropWeeks 2 and only key "1" present, weeks 0 and 2
                                            // get empty rows.
                                            for (int j = 0; j <= cropWeeks; j++) {
                                                ArrayList<String> listImages = new ArrayList<>();
                                                JSONObject jsonObject = objCrop.optJSONObject(String.valueOf(j));
                                                if (jsonObject != null && jsonObject.length() > 0) {
                                                    weekly_crop_health = jsonObject.optString("weekly_crop_health");
                                                    crop_info = jsonObject.optString("crop_info");
                                                    is_true = jsonObject.optString("is_true");
                                                    Log.v("is_true Object1",""+ is_true);

                                                    listImages = new ArrayList<>();
                                                    JSONArray jsonArraymageIO = jsonObject.optJSONArray("images");
                                                    if (jsonArraymageIO != null && jsonArraymageIO.length() > 0) {
                                                        for (int k = 0; k < jsonArraymageIO.length(); k++) {
                                                            listImages.add(jsonArraymageIO.optString(k));
                                                        }
                                                    }
                                                } else {
                                                    weekly_crop_health = "";
                                                    crop_info = "";
                                                    listImages = new ArrayList<>();
                                                    is_true="0";
                                                }
                                                arrayListPragati.add(new PragatiTimelineData(String.valueOf(j), weekly_crop_health, crop_info, listImages, imagePath,is_true));
                                            }
                                        }
                                    } else if (jsonCrop instanceof JSONArray) {
                                        JSONArray jsonArrayCrop = objWeeklyInfo.optJSONArray(TalriNex.getSelectedPCrop());
                                        if (jsonArrayCrop != null && jsonArrayCrop.length() > 0) {
                                            for (int j = 0; j <= cropWeeks; j++) {
                                                ArrayList<String> listImages = new ArrayList<>();
                                                JSONObject jsonObject = jsonArrayCrop.optJSONObject(j);
                                                if (jsonObject != null && jsonObject.length() > 0) {
                                                    weekly_crop_health = jsonObject.optString("weekly_crop_health");
                                                    crop_info = jsonObject.optString("crop_info");
                                                    is_true = jsonObject.optString("is_true");
                                                    Log.v("is_true Array1",""+ is_true);

                                                    listImages = new ArrayList<>();
                                                    JSONArray jsonArrayImages = jsonObject.optJSONArray("images");
                                                    if (jsonArrayImages != null && jsonArrayImages.length() > 0) {
                                                        for (int k = 0; k < jsonArrayImages.length(); k++) {
                                                            listImages.add(jsonArrayImages.optString(k));
                                                        }
                                                    }
                                                } else {
                                                    weekly_crop_health = "";
                                                    crop_info = "";
                                                    listImages = new ArrayList<>();
                                                    is_true="0";
                                                }
                                                arrayListPragati.add(new PragatiTimelineData(String.valueOf(j), weekly_crop_health, crop_info, listImages, imagePath,is_true));
                                            }
                                        }
                                    }
                                }
                        }
                    }

                    Log.v("pragatiTimeline Before: ", "" + arrayListPragati.size());
                    // Local data is laid over each server week by its index. Local answers are
                    // merged into crop_info, local photos are used only when the server sent none,
                    // and advisory health fills in only when the server's health is empty and the
                    // advisory is done. Each of these sets status to "1".
                    if (arrayListPragati.size() > 0) {
                        for (int j = 0; j < arrayListPragati.size(); j++) {
                            List<OfflineWeeklyCropInfoData> offlineWeeklyCropInfoDatas = appDatabase.offlineWeeklyCropInfoDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            if (offlineWeeklyCropInfoDatas != null && offlineWeeklyCropInfoDatas.size() > 0) {
                                Log.v("pragatiData 111", "" + j + " - " + offlineWeeklyCropInfoDatas.get(0).getInfo_text());
                                String infoData = "";
                                if (arrayListPragati.get(j).getCrop_info() != null && arrayListPragati.get(j).getCrop_info().length() > 0) {
                                    // When the server already reported answers for this week, both
                                    // sets are merged; otherwise the array is built from local
                                    // rows alone.
                                    infoData = getCropInfoData(arrayListPragati.get(j).getCrop_info(), offlineWeeklyCropInfoDatas);
                                } else {
                                    JSONArray jsonArray = new JSONArray();
                                    for (int k = 0; k < offlineWeeklyCropInfoDatas.size(); k++) {
                                        JSONObject object1 = new JSONObject();
                                        object1.put("info_type", offlineWeeklyCropInfoDatas.get(k).getInfo_type());
                                        object1.put("info_text", offlineWeeklyCropInfoDatas.get(k).getInfo_text());
                                        object1.put("info_value", offlineWeeklyCropInfoDatas.get(k).getInfo_value());
                                        object1.put("info_metadata", offlineWeeklyCropInfoDatas.get(k).getInfo_metadata());
                                        jsonArray.put(object1);
                                    }
                                    infoData = jsonArray.toString();
                                }
                                arrayListPragati.get(j).setCrop_info(infoData);
                                arrayListPragati.get(j).setStatus("1");
                            }

                            List<LuckyDrawData> luckyDrawData = appDatabase.luckyDrawOfflineDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            if (luckyDrawData != null && luckyDrawData.size() > 0) {
                                Log.v("pragatiData 222", "" + j + " - " + luckyDrawData.get(0).getImagesPath());
                                // Server photos take precedence. Local photos get an empty path
                                // prefix so the adapter treats them as file paths.
                                if (arrayListPragati.get(j).getImages() != null && (arrayListPragati.get(j).getImages().size() > 0)) {
                                    arrayListPragati.get(j).setImages(arrayListPragati.get(j).getImages());
                                    arrayListPragati.get(j).setImagePath(arrayListPragati.get(j).getImagePath());
                                } else {
                                    arrayListPragati.get(j).setImages(luckyDrawData.get(0).getImagesPath());
                                    arrayListPragati.get(j).setImagePath("");
                                }
                                arrayListPragati.get(j).setStatus("1");
                            }

                            List<AdvisoryStatusData> advisoryStatusData = appDatabase.advisoryStatusDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            if (advisoryStatusData.size() > 0) {

                                Log.v("pragatiData 333", "" + j + " - " + advisoryStatusData.get(0).getIsDone() + " - " + advisoryStatusData.get(0).getIsHealth());
                                // Advisory health applies only when the server gave none and the
                                // advisory's isDone is "1".
                                if (TextUtils.isEmpty(arrayListPragati.get(j).getWeekly_crop_health())) {
                                    if (advisoryStatusData.get(0).getIsDone().equalsIgnoreCase("1")) {
                                        arrayListPragati.get(j).setWeekly_crop_health(advisoryStatusData.get(0).getIsHealth());
                                        arrayListPragati.get(j).setStatus("1");
                                    }
                                }
                            }
                        }
                    } else {
                        // With no server rows the list is rebuilt from local tables alone and
                        // covers weeks 0 to cropWeeks inclusive. For example, cropWeeks 3 gives
                        // weeks 0 to 3.
                        for (int j = 0; j <= cropWeeks; j++) {
                            String infoData = "";
                            List<OfflineWeeklyCropInfoData> offlineWeeklyCropInfoDatas = appDatabase.offlineWeeklyCropInfoDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            if (offlineWeeklyCropInfoDatas != null && offlineWeeklyCropInfoDatas.size() > 0) {
                                JSONArray jsonArray = new JSONArray();
                                for (int k = 0; k < offlineWeeklyCropInfoDatas.size(); k++) {
                                    JSONObject object1 = new JSONObject();
                                    object1.put("info_type", "" + offlineWeeklyCropInfoDatas.get(k).getInfo_type());
                                    object1.put("info_text", offlineWeeklyCropInfoDatas.get(k).getInfo_text());
                                    object1.put("info_value", offlineWeeklyCropInfoDatas.get(k).getInfo_value());
                                    object1.put("info_metadata", offlineWeeklyCropInfoDatas.get(k).getInfo_metadata());
                                    jsonArray.put(object1);
                                }
                                infoData = jsonArray.toString();
                            }

                            List<LuckyDrawData> luckyDrawData = appDatabase.luckyDrawOfflineDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            ArrayList<String> images = null;
                            if (luckyDrawData != null && luckyDrawData.size() > 0) {
                                images = luckyDrawData.get(0).getImagesPath();
                            }

                            String weeklyCropHealth = "";
                            List<AdvisoryStatusData> advisoryStatusData = appDatabase.advisoryStatusDao().getAllData(String.valueOf(j), TalriNex.getSelectedPCrop());
                            if (advisoryStatusData.size() > 0) {
                                if (advisoryStatusData.get(0).getIsDone().equalsIgnoreCase("1")) {
                                    weeklyCropHealth = advisoryStatusData.get(0).getIsHealth();
                                }
                            }

                            // images stays null when no local photo exists; PragatiAdapter checks
                            // for null before drawing photos.
                            arrayListPragati.add(new PragatiTimelineData(String.valueOf(j), weeklyCropHealth, infoData, images, "", "1"));
                        }
                    }

                    Log.v("pragatiTimeline After: ", "" + arrayListPragati.size());
                    // A new adapter replaces the previous one on every call, so each refresh
                    // redraws all rows.
                    if (arrayListPragati.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        PragatiAdapter pragatiAdapter = new PragatiAdapter(arrayListPragati);
                        rcvPragati.setAdapter(pragatiAdapter);
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // No cache, so the data is fetched. A result saved as the text "null" is not
                // empty; parsing it throws and shows tvNoData rather than fetching again.
                getPragatiData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows each photo at 1000 by 1000 pixels in a bottom sheet, loading the path prefix plus name
     * through Functions.displayImage.
     */
    public void openImages(final String imagePath, List<String> listImage) {
        final BottomSheetDialog dialogCrop = new BottomSheetDialog(homeActivity);
        View dailogView = LayoutInflater.from(homeActivity)
                .inflate(R.layout.bottom_show_images, null);
        dialogCrop.setContentView(dailogView);

        ImageView imgCloseCrop = (ImageView) dailogView.findViewById(R.id.imgClose);
        imgCloseCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCrop.dismiss();
            }
        });

        LinearLayout llImageView = (LinearLayout) dailogView.findViewById(R.id.llImageView);
        for (int i = 0; i < listImage.size(); i++) {
            ImageView view = new ImageView(homeActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1000, 1000);
            params.setMargins(10, 2, 2, 10);
            view.setLayoutParams(params);
            view.setTag(i);
            view.setBackgroundResource(R.drawable.placeholderbg);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            Functions.displayImage(imagePath + listImage.get(i), view);
            llImageView.addView(view);
        }

        // Clears the background of the container the dialog put the layout in, as in the other
        // sheets; the cast LayoutParams are not used.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dailogView.getParent()).getLayoutParams();
        ((View) dailogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialogCrop.show();
    }

    /**
     * Reads past_crops from the cached progress JSON into CropHistoryModel rows and shows the
     * history card only when at least one exists. With no array, length() throws and the catch
     * leaves the card as the layout set it.
     */
    public void setCropHistoryData() {
        try {
            ArrayList<CropHistoryModel> cropHistoryList = new ArrayList<>();
            String cropOutputData = sharedPreferences.getString("SharedPreferences_Pragati", null);
            if (!TextUtils.isEmpty(cropOutputData)) {
                JSONObject object = new JSONObject(cropOutputData);
                if (object.length() > 0) {
                    JSONArray jsonArray = object.optJSONArray("past_crops");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CropHistoryModel cropHistoryModel = new CropHistoryModel();
                        cropHistoryModel.setP_crop_id(jsonObject.optString("p_crop_id"));
                        cropHistoryModel.setUser_id(jsonObject.optString("user_id"));
                        cropHistoryModel.setCrop_id(jsonObject.optString("crop_id"));
                        cropHistoryModel.setIs_sowing_done(jsonObject.optString("is_sowing_done"));
                        cropHistoryModel.setExpected_date_of_sowing(jsonObject.optString("expected_date_of_sowing"));
                        cropHistoryModel.setDate_of_sowing(jsonObject.optString("date_of_sowing"));
                        cropHistoryModel.setDate_of_harvest(jsonObject.optString("date_of_harvest"));
                        cropHistoryModel.setDate_of_season_end(jsonObject.optString("date_of_season_end"));
                        cropHistoryModel.setCrop_status(jsonObject.optString("crop_status"));
                        cropHistoryList.add(cropHistoryModel);
                    }
                }
            }

            if (cropHistoryList.size() > 0) {
                cardCropHistory.setVisibility(View.VISIBLE);
                CropHistoryAdapter cropHistoryAdapter = new CropHistoryAdapter(cropHistoryList);
                rcvCropHistory.setAdapter(cropHistoryAdapter);
            } else {
                cardCropHistory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the progress timeline with language, app version, user id, season id and the
     * comma-separated p-crop ids. Only a successful HTTP reply whose status_code is "0" and whose
     * data object is non-empty is cached and rendered. Any other reply, a failure or an exception
     * leaves the screen as it is, with no message.
     */
    public void getPragatiData() {
        RetrofitClient.getInstance().getApi().getCropPragatiTimeline(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), Functions.getCommaSepPCropId(sharedPreferences)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        // A response body can be read only once, so it is kept as a string.
                        String strResp = response.body().string();
                        if (!TextUtils.isEmpty(strResp)) {
                            JSONObject jsonObject = new JSONObject(strResp);
                            if(jsonObject.length()>0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    if(dataObj != null && dataObj.length() > 0) {
                                        JSONObject objResult = dataObj.optJSONObject("result");
                                        // The result object is stored as text; a missing result is
                                        // stored as "null", which setPragatiData fails to parse
                                        // and answers with tvNoData.
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Pragati", "" + objResult);
                                        setPragatiData();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * One row per past crop. Crop ids "1", "2" and "3" map to maize, rice and cotton icons and
     * names; any other id leaves the recycled row's previous icon and name. Sowing falls back to
     * the expected sowing date under its own label, and harvest falls back to the season end date
     * under the harvest label. An empty value or the all-zero timestamp shows "-".
     */
    public class CropHistoryAdapter extends RecyclerView.Adapter<CropHistoryAdapter.ViewHolder> {
        private List<CropHistoryModel> listdata;

        public CropHistoryAdapter(List<CropHistoryModel> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_history_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                if (listdata.get(position).getCrop_id().equalsIgnoreCase("1")) {
                    holder.ivCrop.setImageResource(R.mipmap.maize);
                    holder.tvCropTitle.setText(R.string.str_maize);
                } else if (listdata.get(position).getCrop_id().equalsIgnoreCase("2")) {
                    holder.ivCrop.setImageResource(R.mipmap.rice);
                    holder.tvCropTitle.setText(R.string.str_rice);
                } else if (listdata.get(position).getCrop_id().equalsIgnoreCase("3")) {
                    holder.ivCrop.setImageResource(R.mipmap.cotton);
                    holder.tvCropTitle.setText(R.string.str_cotton);
                }


                if (!TextUtils.isEmpty(listdata.get(position).getDate_of_sowing()) && !listdata.get(position).getDate_of_sowing().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    // Dates are parsed with the pattern "yyyy-MM-dd hh:mm:ss" and shown as "dd
                    // MMMM yyyy" by DateUtils.parseDateHindi.
                    holder.tvTitle.setText(homeActivity.getResources().getText(R.string.str_buvay) + ": " + DateUtils.parseDateHindi(listdata.get(position).getDate_of_sowing(), "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy"));
                } else {
                    if (!TextUtils.isEmpty(listdata.get(position).getExpected_date_of_sowing()) && !listdata.get(position).getExpected_date_of_sowing().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        holder.tvTitle.setText(homeActivity.getResources().getText(R.string.str_exp_buvay) + ": " + DateUtils.parseDateHindi(listdata.get(position).getExpected_date_of_sowing(), "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy"));
                    } else {
                        holder.tvTitle.setText(homeActivity.getResources().getText(R.string.str_buvay) + ": " + "-");
                    }
                }

                if (!TextUtils.isEmpty(listdata.get(position).getDate_of_harvest()) && !listdata.get(position).getDate_of_harvest().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    holder.tvSubTitle.setText(homeActivity.getResources().getText(R.string.str_katai) + ": " + DateUtils.parseDateHindi(listdata.get(position).getDate_of_harvest(), "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy"));
                } else {
                    if (!TextUtils.isEmpty(listdata.get(position).getDate_of_season_end()) && !listdata.get(position).getDate_of_season_end().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        holder.tvSubTitle.setText(homeActivity.getResources().getText(R.string.str_katai) + ": " + DateUtils.parseDateHindi(listdata.get(position).getDate_of_season_end(), "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy"));
                    } else {
                        holder.tvSubTitle.setText(homeActivity.getResources().getText(R.string.str_katai) + ": " + "-");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivCrop;
            public TextView tvTitle, tvSubTitle, tvCropTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                this.tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
                this.tvCropTitle = (TextView) itemView.findViewById(R.id.tvCropTitle);
            }
        }
    }

    /**
     * Thank-you sheet shown after an answer is saved. It reloads the timeline first, so the
     * answered question's link disappears now that its WeeklyCropInfo row exists. The reward row
     * follows the same week test as the question sheet, using the tapped week in cropWeeks. The
     * share buttons log an Invite event with their channel name before starting the share.
     */
    public void openCropInfoDhanyawad() {
        final BottomSheetDialog dialog = new BottomSheetDialog(homeActivity);
        View view = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_crop_info_dhanyawad, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            getPragatiData();
        } else {
            setPragatiData();
        }
        LinearLayout llRewardView = (LinearLayout) view.findViewById(R.id.llRewardView);
        // cropWeeks is the tapped week's string; it must be numeric here, and this call is not
        // inside a try block.
        if (TalriNex.getCropWeekDaysFunction() == Integer.parseInt(cropWeeks)) {
            llRewardView.setVisibility(View.VISIBLE);
        } else {
            llRewardView.setVisibility(View.GONE);
        }
        AppCompatTextView tvRewardPoint = (AppCompatTextView) view.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(getWeeklyCropInfoRewardPoint());

        AppCompatTextView tvRewardNew = (AppCompatTextView) view.findViewById(R.id.tvRewardNew);
        tvRewardNew.setText(getInviteRewardPoint());

        AppCompatTextView txtOfflineSMS = (AppCompatTextView) view.findViewById(R.id.txtOfflineSMS);
        // The offline-SMS note shows only when there is no connection.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatTextView tvShareWhatapp = (AppCompatTextView) view.findViewById(R.id.tvShareWhatapp);
        tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Functions.setUserScreenTrackEvent(appDatabase,"Invite","WhatsApp");
                    Functions.shareWhatAppIntent(homeActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A WhatsApp share failure shows the exception message in a toast; the other
                    // share buttons only print theirs.
                    Toast.makeText(homeActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        AppCompatTextView tvShareCopy = (AppCompatTextView) view.findViewById(R.id.tvShareCopy);
        tvShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Functions.setUserScreenTrackEvent(appDatabase,"Invite","SMS");
                    Functions.shareSMSIntent(homeActivity, TalriNex.getReferralText(homeActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AppCompatTextView tvSharefacebook = (AppCompatTextView) view.findViewById(R.id.tvSharefacebook);
        tvSharefacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setUserScreenTrackEvent(appDatabase,"Invite","Facebook");
                Functions.shareFacebookIntent(homeActivity);
            }
        });

        AppCompatTextView tvShareMore = (AppCompatTextView) view.findViewById(R.id.tvShareMore);
        tvShareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.performShare(homeActivity,appDatabase);
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * Saves an answer on the device. The full answer goes to the offline table, which
     * setPragatiData merges into the timeline. A WeeklyCropInfo done-row under this key and week
     * stops PragatiAdapter from drawing the link again. Both inserts come before
     * openCropInfoDhanyawad, because that reload must already see them. Any exception, such as a
     * non-numeric cropWeeks, skips everything after it.
     */
    public void setOfflineWeeklyCropInfo(final String cropDay, final String infoType, final String infoText,
                                         final String infoValue, final String infoMetadata) {
        try {
            // Parsing and re-formatting normalizes the week, so "03" is stored as "3". The week
            // comes from the field set by the tapped tag, not from a parameter.
            int cropWeek = Integer.parseInt(cropWeeks);
            cropWeeks = String.valueOf(cropWeek);

            ArrayList<OfflineWeeklyCropInfoData> offlineWeeklyCropInfoList = new ArrayList<OfflineWeeklyCropInfoData>();
            OfflineWeeklyCropInfoData data = new OfflineWeeklyCropInfoData();
            // Both rows get a random int id rather than one tied to the week or key.
            data.set_id(new Random().nextInt());
            data.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
            data.setP_crop_id(sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""));
            data.setSeason_id(sharedPreferences.getString("SharedPreferences_SEASON_ID", ""));
            data.setCrop_week(cropWeeks);
            data.setCrop_id(sharedPreferences.getString("SharedPreferences_CROP_ID", ""));
            data.setField_id(sharedPreferences.getString("SharedPreferences_Field_ID", ""));
            data.setInfo_type(infoType);
            data.setInfo_text(infoText);
            data.setInfo_value(infoValue);
            data.setInfo_metadata(infoMetadata);
            offlineWeeklyCropInfoList.add(data);
            appDatabase.offlineWeeklyCropInfoDao().insertAll(offlineWeeklyCropInfoList);
            // Sets the "SharedPreference_IsAction" flag to "Y" for other code that reads it.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");

            ArrayList<WeeklyCropInfo> infoList = new ArrayList<>();
            WeeklyCropInfo info = new WeeklyCropInfo();
            info.set_id(new Random().nextInt());
            info.setCropDay(cropDay);
            info.setCropWeek(cropWeeks);
            info.setCropId(sharedPreferences.getString("SharedPreferences_CROP_ID", ""));
            info.setPcropId(sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""));
            info.setIsDone("1");
            info.setStatus("1");
            info.setInfoTypo(infoType);
            infoList.add(info);
            appDatabase.weeklyCropInfoDao().insertAll(infoList);

            openCropInfoDhanyawad();
            // Reward points are updated with the weekly-answer value from the cached reward JSON.
            Functions.updateRewardPoints(sharedPreferences, getWeeklyCropInfoRewardPoint());

            // A "crop" answer marks the crop ended in the shared "TalriNex" preferences, the same
            // file this fragment reads. The online path instead refetches the profile.
            if (infoType.equalsIgnoreCase("crop")) {
                SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_crop_status", "ended");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one answer to the server with season, language, version, device id, user id, p-crop,
     * season id, week, crop id, field id and the four info fields. The week is normalized as in
     * setOfflineWeeklyCropInfo, but here the parse is outside any try, so a non-numeric week
     * throws to the caller. On a failed call nothing is stored and no message is shown; the sheet
     * has already closed.
     */
    public void updateWeeklyCropQues(final String cropDay, final String infoType, final String infoText, final String infoValue, final String infoMetadata) {
        int cropWeek = Integer.parseInt(cropWeeks);
        cropWeeks = String.valueOf(cropWeek);
        RetrofitClient.getInstance().getApi().updateWeeklyCropInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), SharedPreferencesUtils.getUserId(homeActivity),
                sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), cropWeeks,
                sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_Field_ID", ""),
                infoType, infoText,infoValue,infoMetadata).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any successful HTTP reply counts; the body is not read. Only the done-row is
                // stored locally, because the server now holds the answer itself.
                if (response != null && response.isSuccessful()) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");

                    ArrayList<WeeklyCropInfo> infoList = new ArrayList<>();
                    WeeklyCropInfo info = new WeeklyCropInfo();
                    info.set_id(new Random().nextInt());
                    info.setCropDay(cropDay);
                    info.setCropWeek(cropWeeks);
                    info.setCropId(sharedPreferences.getString("SharedPreferences_CROP_ID", ""));
                    info.setPcropId(sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""));
                    info.setIsDone("1");
                    info.setStatus("1");
                    info.setInfoTypo(infoType);
                    infoList.add(info);
                    appDatabase.weeklyCropInfoDao().insertAll(infoList);

                    openCropInfoDhanyawad();
                    Functions.updateRewardPoints(sharedPreferences, getWeeklyCropInfoRewardPoint());
                    // A "crop" answer refetches the profile, while the offline path instead marks
                    // the crop ended in preferences.
                    if (infoType.equalsIgnoreCase("crop")) {
                        getProfile();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the user profile, sending the stored FCM token, and passes the whole reply JSON to
     * InsertHomeFeedData.insertData. Failures and empty replies are ignored.
     */
    public void getProfile() {
        RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String loginResponse = response.body().string();
                        if (!TextUtils.isEmpty(loginResponse)) {
                            JSONObject jsonObject = new JSONObject(loginResponse);
                            if (jsonObject.length() > 0) {
                                InsertHomeFeedData insertHomeFeedData = new InsertHomeFeedData(jsonObject);
                                insertHomeFeedData.insertData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

}
