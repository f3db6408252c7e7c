/*
 * Lists the crops not yet in the user's profile, lets the user pick one and a sowing date, and
 * starts a new crop season for it on the server. onCreate reads the profile crops from shared
 * preferences; init then fills a three-column grid with master crops minus those profile crops and
 * sets up an optional video banner from a guide JSON stored in preferences. Tapping a grid tile
 * opens showSelectedCrop, a bottom sheet whose two buttons both end in startNewSession: one
 * without a date, one with a date checked against the crop's seasons. The cropyear, cropmonth and
 * cropday fields carry the picked date from the picker's listener to the confirm button.
 * startNewSession turns the date into flags, posts them through Retrofit and, on success, waits
 * 500 ms, stores the returned ids, broadcasts an update and opens HomeActivity.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropSelectionData;
import com.talrinex.data.CropsData;
import com.talrinex.data.MasterCropData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate runs init and then setListener from InitInterface, and the fields below hold views that
 * init finds once and reuses.
 */
public class CropSelectionActivity extends AppCompatActivity implements InitInterface {

    SharedPreferences sharedPreferences;
    ImageView imgBack;
    ImageView ivSpeaker;
    RecyclerView rcvCrop;
    AppDatabase appDatabase;
    MainCropAdapter mainCropAdapter;
    /**
     * The date held between the sheet's picker and its confirm button; cropmonth is zero-based as
     * in Calendar, so March is 2. showSelectedCrop resets all three to today each time it opens a
     * sheet.
     */
    int cropyear, cropmonth, cropday;
    LinearLayout llCropSelectView, llSeasonValidation;
    TextView tvSeasonValidation, tvSeasonValidationtxt;
    /**
     * Crops already in the user's profile; setCropData uses their IDs to leave them out of the
     * grid.
     */
    List<CropsData> cropsDataList = new ArrayList<>();
    MaterialCardView materialCardView;
    ImageView ivThumb;
    ImageView ivPlayVideo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved locale before any view inflates, so layouts and
        // strings resolve in the chosen language.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_selection);
        // This preference file supplies the profile crops, the master crop list, the guide JSON
        // and the reward points, and startNewSession writes the new crop IDs back to it.
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "crop selection", "0");
        Functions.setAudioFeature(this, "crop_selection");


        // Must run before init, because setCropData filters the master list against this list.
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        Functions.setFirebaseUserEventTrack("DASHBOARD_ADD_CROP_SCREEN_VISIT");
        // An empty profile list only triggers a fetch here. The grid is still built from the empty
        // list read above, so no master crop is left out.
        if (cropsDataList.isEmpty()) {
            TalriNex.getProfileCrop();
        }

        // init has to come first: setListener attaches to imgBack and ivSpeaker, which init
        // assigns.
        init();
        setListener();
    }


    @Override
    public void init() {
        imgBack = findViewById(R.id.imgBack);
        ivSpeaker = findViewById(R.id.ivSpeaker);
        llCropSelectView = findViewById(R.id.llCropSelectView);
        llCropSelectView.setVisibility(View.VISIBLE);
        rcvCrop = findViewById(R.id.rcvCrop);
        // Three tiles per row.
        rcvCrop.setLayoutManager(new GridLayoutManager(this, 3));
        setCropData();
        materialCardView = findViewById(R.id.materialCardView);
        ivPlayVideo = findViewById(R.id.ivPlayVideo);
        ivThumb = findViewById(R.id.ivThumb);
        // Runs after the three banner views are found just above, because setVideoBanner changes
        // their visibility and content.
        setVideoBanner();
    }


    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the back animation plays instead of the default
                // close transition.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
            }
        });

        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the screen's audio with the same key used in onCreate.
                Functions.setAudioFeature(CropSelectionActivity.this, "crop_selection");
            }
        });
    }

    /**
     * Reads the JSON under "SharedPreferences_PageWiseGuide" and, inside it, a nested JSON string
     * under "fasal" holding title, video, type and thumbnail. An empty guide string changes
     * nothing, so the card keeps its layout visibility. Malformed JSON throws and is caught below,
     * leaving the views as they were.
     */
    void setVideoBanner() {
        try {
            String pages_guide = sharedPreferences.getString("SharedPreferences_PageWiseGuide", "");

            if (!TextUtils.isEmpty(pages_guide)) {
                JSONObject object = new JSONObject(pages_guide);
                String strKeyData = object.optString("fasal");
                // optString returns an empty string for a missing "fasal" key, so a missing entry
                // hides the card through the else branch.
                if (strKeyData != null & strKeyData.length() > 0) {
                    object = new JSONObject(strKeyData);
                    // length() counts keys, so a "{}" entry also hides the card.
                    if (object.length() > 0) {
                        materialCardView.setVisibility(View.VISIBLE);
                        ivPlayVideo.setVisibility(View.VISIBLE);

                        String title = object.optString("title");
                        String video = object.optString("video");
                        String type = object.optString("type");
                        String thumbnail = object.optString("thumbnail");

                        // Offline, no thumbnail is requested; the bundled drawable is shown and
                        // the play icon is hidden.
                        if (InternetConnection.checkConnectionForFasl(CropSelectionActivity.this)) {
                            // An explicit thumbnail wins over every type-specific rule. If it
                            // fails to load, Glide shows the bundled page_wise_fasal drawable.
                            if (!TextUtils.isEmpty(thumbnail)) {
                                GlideApp.
                                  with(TalriNex.getInstance()).
                                  load(thumbnail).error(R.drawable.page_wise_fasal).
                                  placeholder(Functions.imageProgressLoader(this)).
                                  into(ivThumb);
                            } else {
                                // With no thumbnail, a YouTube video gets its preview image from
                                // YouTube's thumbnail service, keyed by the ID that
                                // Functions.getYoutubeID extracts from the video value.
                                if (type.equalsIgnoreCase("youtube")) {
                                    GlideApp.
                                      with(TalriNex.getInstance()).
                                      load("https://img.youtube.com/vi/" + Functions.getYoutubeID(video) + "/0.jpg").
                                      placeholder(Functions.imageProgressLoader(this)).
                                      into(ivThumb);

                                } else if (type.equalsIgnoreCase("local")) {
                                    GlideApp.
                                      with(TalriNex.getInstance()).
                                      load(thumbnail).
                                      placeholder(Functions.imageProgressLoader(this)).
                                      into(ivThumb);
                                } else if (type.equalsIgnoreCase("image")) {
                                    GlideApp.
                                      with(TalriNex.getInstance()).
                                      load(thumbnail).
                                      placeholder(Functions.imageProgressLoader(this)).
                                      into(ivThumb);
                                    // The "image" type is a still picture, so the play overlay is
                                    // hidden.
                                    ivPlayVideo.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ivThumb.setImageResource(R.drawable.page_wise_fasal);
                            ivPlayVideo.setVisibility(View.GONE);
                        }

                        // The click handler is attached online or offline. Only "youtube" and
                        // "local" types open a player; any other type just logs the two events.
                        ivThumb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Functions.setFirebaseUserEventTrack("ADD_CROP_VIDEOS_VISIT");
                                Functions.setFirebaseLogEventTrack(CropSelectionActivity.this, "APP_CLICK_TRACK", "Crop Selection", "" + video, "Video Play");


                                if (type.equalsIgnoreCase("youtube")) {
                                    Functions.youtubeVideoPlayDialog(CropSelectionActivity.this, title, video);
                                } else if (type.equalsIgnoreCase("local")) {
                                    Functions.shortVideoPlayDialog(CropSelectionActivity.this, title, video);
                                }

                            }
                        });
                    } else {
                        materialCardView.setVisibility(View.GONE);
                    }
                } else {
                    materialCardView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the grid from master crops whose ID is not among the profile crop IDs, each wrapped
     * as an unchecked CropSelectionData. For example, with master crops 1, 2 and 3 and profile
     * crop 2, the grid shows 1 and 3. If the master list is empty or every crop is already in the
     * profile, no adapter is set and the grid stays empty. Any exception is printed and leaves the
     * grid unset.
     */
    void setCropData() {
        try {
            ArrayList<String> cropId = new ArrayList<>();

            // Collects the profile IDs first so each master crop needs one contains check.
            for (int i = 0; i < cropsDataList.size(); i++) {
                cropId.add(cropsDataList.get(i).getCrop_id());
            }
            List<MasterCropData> masterCropData = Functions.getMasterCropList(sharedPreferences);

            List<CropSelectionData> cropSelectionData = new ArrayList<>();

            if (masterCropData != null && masterCropData.size() > 0) {
                for (int i = 0; i < masterCropData.size(); i++) {
                    // The empty branch skips crops the user already has.
                    if (cropId.contains(masterCropData.get(i).getCrop_id())) {
                    } else {
                        CropSelectionData cropData = new CropSelectionData(masterCropData.get(i).getCrop_name(),
                          masterCropData.get(i).getCrop_id(), masterCropData.get(i).getCrop_image(),
                          masterCropData.get(i).getDisplay_name(),
                          "0", false);
                        cropSelectionData.add(cropData);
                    }
                }

            }

            // The adapter is attached only when at least one crop remains.
            if (cropSelectionData.size() > 0) {
                mainCropAdapter = new MainCropAdapter(this, cropSelectionData);
                rcvCrop.setAdapter(mainCropAdapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a fresh bottom sheet for one crop with two ways forward. tvNextBtn starts the session
     * with no date, and txtDarjKare validates the picked date before starting it. Each call
     * re-finds the season validation views into the activity fields, so those fields always point
     * at the latest sheet.
     */
    void showSelectedCrop(String cropId, String cropName) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_crop_selected_list, null);
        mBottomSheetDialog.setContentView(view);

        // design_bottom_sheet is Material's container for the sheet. Forcing it expanded with zero
        // peek height and wrap-content height shows the whole sheet at once rather than stopping
        // at a peek height.
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.requestLayout();
        }

        llSeasonValidation = view.findViewById(R.id.llSeasonValidation);
        // The validation row starts hidden; on confirm it is passed, with its two text views, to
        // Functions.setCropDataSelection.
        llSeasonValidation.setVisibility(View.GONE);

        tvSeasonValidation = view.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = view.findViewById(R.id.tvSeasonValidationtxt);

        TextView tvSowingPoints = view.findViewById(R.id.tvSowingPoints);
        String sowingPoints = RewardPoints.getSowingDateRewardPoint(sharedPreferences);
        // Shows the sowing-date reward with a plus sign, so "25" appears as "+25".
        tvSowingPoints.setText("+" + sowingPoints);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.tvNextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs connectivity. The empty sowing date makes startNewSession use today's date
                // as the sowing date and set the date flag to "1".
                if (InternetConnection.checkConnection(CropSelectionActivity.this)) {
                    mBottomSheetDialog.dismiss();
                    startNewSession(cropName, "", cropId, "0");
                }
            }
        });

        DatePicker datePicker = view.findViewById(R.id.datePicker);
        long currentDate = System.currentTimeMillis();
        // 31536000000 ms is 365 × 24 × 3600 × 1000, so the picker allows 365 days either side of
        // now.
        datePicker.setMinDate(currentDate - 31536000000L); // 1 year before date
        datePicker.setMaxDate(currentDate + 31536000000L); // 1 year after date

        // Resets the shared date fields to today so a pick from an earlier sheet does not carry
        // over; the picker also opens on today.
        Calendar calendar = Calendar.getInstance();
        cropyear = calendar.get(Calendar.YEAR);
        cropmonth = calendar.get(Calendar.MONTH);
        cropday = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(cropyear,
          cropmonth,
          cropday);
        // The lambda parameters shadow the fields, so this. is needed to store the pick; the month
        // arrives zero-based.
        datePicker.setOnDateChangedListener((datePicker12, cropyear, cropmonth, cropday) -> {
            this.cropday = cropday;
            this.cropmonth = cropmonth;
            this.cropyear = cropyear;

        });

        AppCompatTextView txtDarjKare = view.findViewById(R.id.txtDarjKare);
        txtDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.checkConnection(CropSelectionActivity.this)) {
                    // Starts from the current time and overwrites day, month and year, keeping the
                    // time of day. Picking 5 March 2024 (cropmonth 2) gives formateDate
                    // "05-03-2024" and selectedMonth "3".
                    Calendar calendar = Calendar.getInstance(Locale.US);
                    calendar.set(Calendar.DAY_OF_MONTH, cropday);
                    calendar.set(Calendar.MONTH, cropmonth);
                    calendar.set(Calendar.YEAR, cropyear);
                    Date date = calendar.getTime();
                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    String formateDate = dateformat.format(date);

                    // validate the picked date against the crop's seasons before starting the session
                    // Calendar months are zero-based and the season lookup takes "1" for January.
                    String selectedMonth = String.valueOf(cropmonth + 1);
                    String seasonArrays = Functions.getSeasonNameArray(CropSelectionActivity.this, cropId, selectedMonth);

                    // The sheet closes and the session starts only if the season check returns
                    // true; otherwise the sheet stays open.
                    if (Functions.setCropDataSelection(CropSelectionActivity.this, cropId, sharedPreferences,
                      seasonArrays, formateDate, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation)) {
                        mBottomSheetDialog.dismiss();
                        startNewSession(cropName, formateDate.toString().trim(), cropId, "0");
                    }
                }
            }
        });

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }


    /**
     * Binds the remaining crops to grid tiles. A tap needs connectivity and opens the selection
     * sheet for that crop.
     */
    class MainCropAdapter extends RecyclerView.Adapter<MainCropAdapter.MainCropViewHolder> {
        private Context context;
        private List<CropSelectionData> cropSelectionData;

        public MainCropAdapter(Context context, List<CropSelectionData> cropSelectionData) {
            this.context = context;
            this.cropSelectionData = cropSelectionData;
        }

        @Override
        public MainCropViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

            View v = (View) LayoutInflater.from(context).inflate(
              R.layout.crop_selection_items, viewGroup,
              false);
            MainCropViewHolder hvh = new MainCropViewHolder(v);
            return hvh;
        }

        @Override
        public void onBindViewHolder(MainCropViewHolder multiViewHolder, int position) {
            // The display name is shown here and is also passed on as cropName, which reaches the
            // server as ekad_name in startNewSession.
            multiViewHolder.tvTitle.setText(cropSelectionData.get(position).getDisplay_name());

            multiViewHolder.llCropView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetConnection.checkConnection(CropSelectionActivity.this)) {
                        showSelectedCrop(cropSelectionData.get(position).getCrop_id(), cropSelectionData.get(position).getDisplay_name());
                        notifyDataSetChanged();
                    }
                }
            });


            // Checked tiles get the tag icon, a translucent circle and a semibold font.
            // setCropData creates every item with the flag false.
            if (cropSelectionData.get(position).isChecked()) {
                multiViewHolder.ivTag.setVisibility(View.VISIBLE);

                multiViewHolder.ivCrop.setBackground(ContextCompat.getDrawable(CropSelectionActivity.this, R.drawable.circle_shape_green_bg_trans));
                multiViewHolder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                multiViewHolder.tvTitle.setTypeface(ResourcesCompat.getFont(CropSelectionActivity.this, R.font.poppins_semibold));
            } else {
                multiViewHolder.ivTag.setVisibility(View.GONE);
                multiViewHolder.ivCrop.setBackground(ContextCompat.getDrawable(CropSelectionActivity.this, R.drawable.circle_shape_green_bg));
                multiViewHolder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                multiViewHolder.tvTitle.setTypeface(ResourcesCompat.getFont(CropSelectionActivity.this, R.font.poppins_medium));
            }


            // The tile image is chosen from the crop ID by Functions.setSelectedCrop.
            if (cropSelectionData.get(position).getCrop_id().equalsIgnoreCase("0")) {
                Functions.setSelectedCrop("0", multiViewHolder.ivCrop);
            } else {
                Functions.setSelectedCrop(cropSelectionData.get(position).getCrop_id(), multiViewHolder.ivCrop);
            }
        }

        @Override
        public int getItemCount() {
            return cropSelectionData.size();
        }

        /**
         * Returns the checked items in list order as a new list on each call.
         */
        public ArrayList<CropSelectionData> getSelected() {
            ArrayList<CropSelectionData> selectedData = new ArrayList<>();
            for (int i = 0; i < cropSelectionData.size(); i++) {
                if (cropSelectionData.get(i).isChecked()) {
                    selectedData.add(cropSelectionData.get(i));
                }
            }
            return selectedData;
        }

        /**
         * Holds the tile's views so onBindViewHolder does not look them up again on each bind.
         */
        public class MainCropViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            RoundedImageView ivCrop;
            ImageView ivTag;
            RelativeLayout llCropView;

            MainCropViewHolder(View itemView) {
                super(itemView);
                llCropView = itemView.findViewById(R.id.llCropView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                ivCrop = (RoundedImageView) itemView.findViewById(R.id.ivCrop);
                ivTag = (ImageView) itemView.findViewById(R.id.ivTag);
            }
        }
    }

    /**
     * Maps the sowing date into the request fields. Empty date: strDate is today as "yyyy-MM-dd
     * hh:mm:ss", strFalgDate is "1", and the suggest date is zeros with flag "no". A date whose
     * milliseconds are before now: suggest flag "yes", strSuggestDate holds it and strDate is
     * zeros. A later date: strDate holds it and the suggest flag stays "no". Both callers pass "0"
     * as endcropId.
     */
    void startNewSession(String ekad_name, String sowingdate, String cropId, String endcropId) {
        Functions.setFirebaseUserEventTrack("ADD_CROP_SUBMIT_ACTION_CLICK");

        String strDate, strFalgDate, strFalgSuggestDate, strSuggestDate;

        final ProgressBarDialog progress = new ProgressBarDialog(CropSelectionActivity.this);
        // The progress dialog is hidden on a successful response (after the delayed work), on an
        // unsuccessful response and on failure.
        progress.showProgressDialogWithTitle(getResources().getString(R.string.app_name));

        if (InternetConnection.checkConnection(CropSelectionActivity.this)) {
            strFalgDate = "";
            strSuggestDate = "0000-00-00 00:00:00";
            strFalgSuggestDate = "no";
            if (TextUtils.isEmpty(sowingdate)) {
                String pstCurrentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis()));
                strDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", pstCurrentDate);
                strFalgDate = "1";
            } else {
                if (System.currentTimeMillis() > Functions.covertToMili("dd-MM-yyyy", sowingdate)) {
                    strFalgSuggestDate = "yes";
                    strDate = "0000-00-00 00:00:00";
                    strFalgDate = "";
                    strSuggestDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingdate);
                } else {
                    strSuggestDate = "0000-00-00 00:00:00";
                    strFalgSuggestDate = "no";
                    strDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingdate);
                }
            }
            // Argument order matters to the API: name, language, app version, user id, selected
            // profile crop, end crop id, crop id, suggest flag, suggest date, sowing date, date
            // flag.
            RetrofitClient.getInstance().getApi().startNewCropSeason(ekad_name, TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), TalriNex.getSelectedPCrop(),
              endcropId,
              cropId, strFalgSuggestDate, strSuggestDate, strDate, strFalgDate).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        // On an HTTP success, TalriNex.callAPIs runs first; the body is parsed and
                        // navigation happens 500 ms later on this thread's Handler.
                        TalriNex.callAPIs(CropSelectionActivity.this, true);

                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropId + "");
                                    // The body is read inside the delayed task. Only a status_code
                                    // of "0" with a non-empty data object stores p_crop_id and
                                    // points_earned. Parse errors are caught, so navigation still
                                    // follows.
                                    String strResponse = response.body().string();
                                    JSONObject jsonObject;
                                    if (!TextUtils.isEmpty(strResponse)) {
                                        jsonObject = new JSONObject(strResponse);
                                        if (jsonObject.length() > 0) {
                                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                                JSONObject obj = jsonObject.optJSONObject("data");
                                                if (obj != null && obj.length() > 0) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_P_CROP_ID", obj.optString("p_crop_id") + "");
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_points_earned", obj.optString("points_earned") + "");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Hidden whatever the parse outcome, before leaving the screen.
                                progress.hideProgressDialogWithTitle();

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropId);
                                // Resets the stored tab position to "0" and sets the audio and
                                // add-crop-reward preference flags to "1" before opening the home
                                // screen.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "0");
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Ai_AUDIO", "1");

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Show_Add_Crop_Reward", "1");
                                Intent intent = new Intent();
                                // Sends an implicit broadcast with action "UPDATE_CROP_INFO" for
                                // any receiver registered for that action.
                                intent.setAction("UPDATE_CROP_INFO");
                                sendBroadcast(intent);
                                // Opens HomeActivity with pageType "phasal_detail" and fromLaunch
                                // "Y", then finishes this screen so back does not return to it.
                                Intent intent2 = new Intent(CropSelectionActivity.this, HomeActivity.class);
                                intent2.putExtra("pageType", "phasal_detail");
                                intent2.putExtra("fromLaunch", "Y");
                                startActivity(intent2);
                                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                                finish();
                            }
                        }, 500);


                    } else {
                        // An unsuccessful HTTP status only hides the progress dialog; the sheet is
                        // already closed, so the user stays on the grid.
                        progress.hideProgressDialogWithTitle();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // String.valueOf turns a null message into "null" before it is passed to
                    // TalriNex.sendEmail.
                    TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                    progress.hideProgressDialogWithTitle();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and calls Functions.setAudioView with true and an
        // empty key.
        Functions.setAudioView(CropSelectionActivity.this, true, "");
    }
}
