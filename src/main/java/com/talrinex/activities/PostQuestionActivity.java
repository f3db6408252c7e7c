/*
 * Runs a step-by-step screen where the user picks a crop, attaches photos, adds a description and
 * an optional voice note, and, for a crop missing from the profile list, picks a sowing date
 * before submitting a question. The int viewPosition selects the visible panel.
 * setPostQuestionFlow draws the four-step path for crops absent from tempCropID, and
 * setPostQuestionWithCropFlow draws the three-step path for crops in it. Photos arrive through
 * onActivityResult into imagesPath, which the thumbnail strip shares, and a recorded clip arrives
 * as a file path through a receiver registered in onCreate. On submit, postQuestion uploads
 * everything as multipart when the link is not 2G; otherwise saveOfflineData stores it in the
 * local database.
 */
package com.talrinex.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.adapter.CropProblemAdapter;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.Constants;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.AudioRecorderCallback;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.PermissionUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.AddCropStatusData;
import com.talrinex.data.CropsData;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.OfflineData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.PostData;
import com.talrinex.data.PostFeedbackData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.DateUtils;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener, adapter and network callback below reads and writes the fields of this activity
 * directly, so their values carry state between wizard steps. init and setListener, required by
 * InitInterface, are called from onCreate in that order, because the listeners need the views that
 * init looks up.
 */
public class PostQuestionActivity extends AppCompatActivity implements InitInterface {
    /**
     * Rebuilt by bindData; its items carry a status of "1" for the picked crop and "0" for the
     * rest.
     */
    SelectCropAdapter cropAdapter;
    ImageView imgBack;
    ImageView ivSpeaker;
    ImageView ivClose;
    AppCompatTextView tvTitle;
    AppCompatTextView tvAapkePrashan;
    LinearLayout linearCamera;
    LinearLayout linearGallery;
    AppCompatTextView txtDarjKare;
    AppCompatTextView tvNext;
    AppCompatTextView tvSowingDate;
    RecyclerView rcvCrop;
    AppCompatEditText editTextDescription;
    RecyclerView rcvProblem;
    SharedPreferences sharedPreferences;
    ProgressBarDialog progressBarDialog;
    AppDatabase appDatabase;
    AudioPlayerTask audioPlayerTask;
    AudioRecorderCallback audioRecorderCallback;
    AudioRecorderDialog audioRecorderDialog;
    CropProblemAdapter cropProblemAdapter;
    RelativeLayout rlPhotoUploadView;
    AppCompatTextView txtUpload, txtDescription;
    LinearLayout llPhotoView;
    LinearLayout llMorePhotoView;
    RecyclerView rvAllPhotos;
    ThumbnailsAdapter thumbnailsAdapter;
    LinearLayout llVoiceRecordView;
    ProgressBar aProgress;
    CardView mediaPlayer;
    ImageView mPlayButton;
    TextView mFileNameTextView;
    TextView tvChangeAudio;
    /**
     * Full crop catalogue read from shared preferences in onCreate; bindData turns each entry into
     * one grid tile.
     */
    List<MasterCropData> masterCropList;
    /**
     * Time of the last accepted tap on either audio control; Functions.doubleTapCheck compares
     * against it so a quick second tap on the record view or on tvChangeAudio is ignored.
     */
    long mLastLongClick = 0;
    /**
     * Set when a permission request ends in a permanent denial, or after repeated denials counted
     * by permissionCounter; it is only written in this class.
     */
    public boolean permissionDenied = false;
    /**
     * Counts denied runtime permission results; onRequestPermissionsResult resets it to 0 once it
     * reaches 2.
     */
    public int permissionCounter = 0;
    /**
     * Current wizard step: 0 crop, 1 photos, 2 description, and 3 sowing date, which only the flow
     * for crops outside the profile reaches. The Next and back handlers move it by one and then
     * redraw.
     */
    public int viewPosition = 0;
    /**
     * Crops already on the user's profile; onCreate copies their ids into tempCropID.
     */
    List<CropsData> cropsDataList = new ArrayList<>();
    /**
     * Paths of the accepted photos in the order they were added. The thumbnail adapter holds this
     * same list, so deleting a thumbnail also shrinks it, and submit is refused while it is empty.
     */
    ArrayList<String> imagesPath = new ArrayList<>();
    /**
     * Path of the photo just returned by the camera or gallery; it is cleared once the image
     * decodes and is added to imagesPath.
     */
    String mCurrentPhotoPath = "";
    /**
     * Path of the recorded voice clip, set by AUDIO_RECORD_RECEIVER and cleared by tvChangeAudio;
     * postQuestion attaches audio only when it is non-empty.
     */
    String filePath;
    /**
     * problem_related and postType default to "1" and may be overridden by intent extras. cropId
     * is sent with the post, while selectedCropId decides which flow is drawn. selectedDate stays
     * empty until the date picker changes, and p_crop_id starts from the globally selected crop
     * and may be replaced by the session response.
     */
    String problem_related = "1", keyword_id = "", postType = "1", cropId = "", selectedCropId = "", selectedDate = "", p_crop_id = "";
    /**
     * Ids of the profile crops. A selected crop whose id is in this list uses
     * setPostQuestionWithCropFlow; any other id, including "0" for Other, uses
     * setPostQuestionFlow.
     */
    ArrayList<String> tempCropID = new ArrayList<>();

    /**
     * Wraps the base context through LocaleManager before the activity uses it, so strings and
     * layouts resolve in the language it sets rather than the device default.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Loads preferences, the database and the crop lists before init runs, because bindData and
     * the flow checks read masterCropList and tempCropID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists so a recording finished in AudioRecorderDialog can
        // reach this activity. The filter action must match the one the sender uses, and onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(R.layout.activity_post_question);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(PostQuestionActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "PHOTO_UPLOAD_VISIT", "0");
        progressBarDialog = new ProgressBarDialog(PostQuestionActivity.this);
        // Both lists come from shared preferences through Functions; the profile list replaces the
        // empty list the field was created with.
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        Functions.setAudioFeature(this, "post_question");
        Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_VISIT");
        // Starting value of the crop session id; submit clears it when a new session is started
        // for a picked date.
        p_crop_id = TalriNex.getSelectedPCrop();
        // Each extra is optional. A missing key leaves the field default, so without
        // "problem_related" the submit check sees "1" and does not stop on the "0" case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("keyword_id")) {
                keyword_id = bundle.getString("keyword_id");
            }
            if (bundle.containsKey("type")) {
                postType = bundle.getString("type");
            }
            if (bundle.containsKey("problem_related")) {
                problem_related = bundle.getString("problem_related");
            }
        }
        // Copies only the crop ids so later checks can test membership with contains; with profile
        // crops "12" and "15", picking "15" takes the three-step flow.
        for (int i = 0; i < cropsDataList.size(); i++) {
            tempCropID.add(cropsDataList.get(i).getCrop_id());
        }
        Functions.setFirebaseLogEventTrack(PostQuestionActivity.this, "APP_SCREEN_TRACK", "Post Question", keyword_id + "", "");
        // init must run before setListener, which attaches handlers to the views init looks up.
        init();
        setListener();
    }

    /**
     * Looks up every view, sets the starting visibility of the photo and audio panels, and then
     * draws step 0 before filling the crop and option grids.
     */
    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        ivSpeaker = (ImageView) findViewById(R.id.ivSpeaker);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        tvAapkePrashan = (AppCompatTextView) findViewById(R.id.tvAapkePrashan);
        linearCamera = (LinearLayout) findViewById(R.id.linearCamera);
        linearGallery = (LinearLayout) findViewById(R.id.linearGallery);
        txtDarjKare = (AppCompatTextView) findViewById(R.id.txtDarjKare);
        // Resets the submit button to its enabled look; a submit that fails later restores the
        // same alpha and enabled state.
        txtDarjKare.setAlpha(1.0f);
        txtDarjKare.setEnabled(true);
        tvNext = (AppCompatTextView) findViewById(R.id.tvNext);
        tvSowingDate = (AppCompatTextView) findViewById(R.id.tvSowingDate);
        rcvCrop = (RecyclerView) findViewById(R.id.rcvCrop);
        editTextDescription = (AppCompatEditText) findViewById(R.id.editTextDescription);
        rcvProblem = (RecyclerView) findViewById(R.id.rcvProblem);
        // Starts on today's date. init does not fire the change listener, so selectedDate stays
        // empty, and no crop session is started on submit until the user moves the picker at least
        // once.
        DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.v("Date", "Year=" + year + " Month=" + (monthOfYear + 1) + " day=" + dayOfMonth);
                        // Builds the chosen day in a fresh Calendar; monthOfYear is zero-based, so
                        // a value of 2 is March and formats as "03".
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        // Locale.US keeps the digits ASCII whatever the app language is, so the
                        // stored "dd-MM-yyyy" string can be parsed back by Functions.covertToMili.
                        SimpleDateFormat month_date = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        String month_name = month_date.format(cal.getTime());
                        android.util.Log.v("monthOfYear: ", month_name + " - " + year);
                        // This string is what submit checks for emptiness and hands to
                        // startNewSession or addOfflineCrop.
                        selectedDate = month_name.toString().trim();
                        // The label shows the same date reformatted by DateUtils to "dd MMMM
                        // yyyy", while selectedDate keeps the numeric form.
                        tvSowingDate.setText(getResources().getText(R.string.str_buvay) + " : " + DateUtils.parseDateHindi(month_name.toString().trim(), "dd-MM-yyyy", "dd MMMM yyyy"));

                    }
                });
        rlPhotoUploadView = (RelativeLayout) findViewById(R.id.rlPhotoUploadView);
        txtUpload = (AppCompatTextView) findViewById(R.id.txtUpload);
        txtDescription = (AppCompatTextView) findViewById(R.id.txtDescription);
        llPhotoView = (LinearLayout) findViewById(R.id.llPhotoView);
        llMorePhotoView = (LinearLayout) findViewById(R.id.llMorePhotoView);
        llMorePhotoView.setVisibility(View.GONE);
        rvAllPhotos = (RecyclerView) findViewById(R.id.rvAllPhotos);
        // A horizontal strip; the variable name vertical does not match the orientation it sets.
        RecyclerView.LayoutManager vertical = new LinearLayoutManager(PostQuestionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvAllPhotos.setLayoutManager(vertical);
        // The adapter receives imagesPath itself rather than a copy, so deletions made in the
        // strip change the list that submit checks and uploads.
        thumbnailsAdapter = new ThumbnailsAdapter(imagesPath);
        rvAllPhotos.setAdapter(thumbnailsAdapter);
        rvAllPhotos.setNestedScrollingEnabled(false);
        llVoiceRecordView = (LinearLayout) findViewById(R.id.llVoiceRecordView);
        llVoiceRecordView.setVisibility(View.VISIBLE);
        aProgress = (ProgressBar) findViewById(R.id.aProgress);
        mediaPlayer = (CardView) findViewById(R.id.mediaPlayer);
        mediaPlayer.setVisibility(View.GONE);
        mPlayButton = (ImageView) findViewById(R.id.ivPlay);
        mFileNameTextView = (TextView) findViewById(R.id.file_name_text_view);
        tvChangeAudio = (TextView) findViewById(R.id.tvChangeAudio);
        // The player gets the progress bar and play button so it can drive them while a clip
        // plays.
        audioPlayerTask = new AudioPlayerTask(PostQuestionActivity.this, aProgress, mPlayButton);

        // viewPosition is still 0 here, so this draws the crop grid whatever the later choice of
        // flow.
        setPostQuestionFlow();
        bindData();
    }

    /**
     * Draws the four-step path used when the selected crop is not in tempCropID. Each call
     * recolours the indicators, shows one panel and rebinds tvNext and txtDarjKare, so whichever
     * flow method ran last owns those two buttons. Any exception is caught and printed, leaving
     * the screen as it was.
     */
    void setPostQuestionFlow() {
        try {
            final View view1 = (View) findViewById(R.id.view1);
            final View view2 = (View) findViewById(R.id.view2);
            final View view3 = (View) findViewById(R.id.view3);
            final View view4 = (View) findViewById(R.id.view4);
            final View view5 = (View) findViewById(R.id.view5);
            // view5 is the fourth indicator, present only on this path; the other flow hides it.
            view5.setVisibility(View.VISIBLE);
            final LinearLayout llCropSelection = (LinearLayout) findViewById(R.id.llCropSelection);
            final LinearLayout llProblemSelection = (LinearLayout) findViewById(R.id.llProblemSelection);
            llProblemSelection.setVisibility(View.GONE);
            final LinearLayout llPhotoSelection = (LinearLayout) findViewById(R.id.llPhotoSelection);
            final LinearLayout llCommentSection = (LinearLayout) findViewById(R.id.llCommentSection);
            final LinearLayout llDateView = (LinearLayout) findViewById(R.id.llDateView);
            // At step 0 the user moves forward only by tapping a crop tile, so Next and submit are
            // both hidden.
            if (viewPosition == 0) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ACTION_CLICK");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));

                llCropSelection.setVisibility(View.VISIBLE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.GONE);
                llCommentSection.setVisibility(View.GONE);
                llDateView.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                txtDarjKare.setVisibility(View.GONE);
            } else if (viewPosition == 1) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_PICTURE_ACTION_CLICK");
                Functions.setAudioFeature(this, "post_question_upload_photo");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));

                llCropSelection.setVisibility(View.GONE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.VISIBLE);
                llCommentSection.setVisibility(View.GONE);
                llDateView.setVisibility(View.GONE);
                // With photos, the strip of thumbnails replaces the large upload prompt; with
                // none, the prompt returns.
                if (imagesPath.size() > 0) {
                    llPhotoView.setVisibility(View.GONE);
                    llMorePhotoView.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                } else {
                    llPhotoView.setVisibility(View.VISIBLE);
                    llMorePhotoView.setVisibility(View.GONE);
                    tvNext.setVisibility(View.GONE);
                }
                txtDarjKare.setVisibility(View.GONE);
            } else if (viewPosition == 2) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DESCRIPTION_ACTION_CLICK");
                Functions.setAudioFeature(this, "post_question_description");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                llCropSelection.setVisibility(View.GONE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.GONE);
                llCommentSection.setVisibility(View.VISIBLE);
                llDateView.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                txtDarjKare.setVisibility(View.GONE);
            } else if (viewPosition == 3) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DATE_ACTION_CLICK");
                Functions.setAudioFeature(this, "post_question_sowing_date");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));

                llCropSelection.setVisibility(View.GONE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.GONE);
                llCommentSection.setVisibility(View.GONE);
                llDateView.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                txtDarjKare.setVisibility(View.VISIBLE);
            }

            // Advances one step and picks the flow again from selectedCropId, so the step count
            // follows the crop chosen at step 0.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.hideKeyboard(PostQuestionActivity.this);
                    // No upper bound is checked here. Next is hidden on the last step, so it
                    // cannot be tapped past the final panel.
                    viewPosition++;
                    if (!tempCropID.contains(selectedCropId)) {
                        setPostQuestionFlow();
                    } else {
                        setPostQuestionWithCropFlow();
                    }
                }
            });

            // Submit handler for this path. It validates, marks weekly progress, optionally starts
            // a crop session for the picked date, then posts or stores the question after a short
            // delay.
            txtDarjKare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.hideKeyboard(PostQuestionActivity.this);
                    // "0" in problem_related blocks submission with a prompt to pick an option.
                    if (problem_related.equalsIgnoreCase("0")) {
                        Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_select_option));
                    } else if (imagesPath != null && imagesPath.size() > 0) {
                        Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_SUBMIT_ACTION_CLICK");
                        Functions.hideKeyboard(PostQuestionActivity.this);
                        Functions.setFirebaseLogEventTrack(PostQuestionActivity.this, "APP_CLICK_TRACK", "PostQuestion", keyword_id, "Post Question");
                        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
                        // Dims and disables the button so a second tap cannot submit twice;
                        // afterRedirectToCommunity and the failure paths restore it.
                        txtDarjKare.setAlpha(0.2f);
                        txtDarjKare.setEnabled(false);
                        // Looks up this week's task row. If it already has photo_upload "1",
                        // progress is updated with "0"; otherwise, or when no row exists, with
                        // "1".
                        PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
                        if (pfTaskData != null) {
                            if (pfTaskData.getPhoto_upload().equalsIgnoreCase("1")) {
                                TalriNex.updateWeeklyCropProgress("2", "0");
                            } else {
                                TalriNex.updateWeeklyCropProgress("2", "1");
                            }
                        } else {
                            TalriNex.updateWeeklyCropProgress("2", "1");
                        }
                        // Records task "2" through Functions, the same code passed to
                        // updateWeeklyCropProgress above.
                        Functions.updatePFTaskInDatabase("2");
                        // A crop session is opened only when the user changed the date and picked
                        // a real crop; Other has id "0" and skips this block.
                        if (!TextUtils.isEmpty(selectedDate) && !selectedCropId.equalsIgnoreCase("0")) {
                            // Cleared so the post no longer carries the starting session id;
                            // startNewSession writes the new id here when its response arrives.
                            p_crop_id = "";
                            if (InternetConnection.checkConnectionForFasl(PostQuestionActivity.this)) {
                                startNewSession(selectedDate);
                            } else {
                                // Offline, the crop and date are stored locally instead, and
                                // addOfflineCrop finishes the activity through
                                // afterRedirectToCommunity once the row is written.
                                addOfflineCrop(selectedCropId, selectedDate, true);
                            }
                        }
                        // The upload or local save runs 100 ms later on the main looper, after the
                        // progress dialog has been shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (InternetConnection.checkConnectionForFasl(PostQuestionActivity.this)) {
                                    String networkClass = InternetConnection.getNetworkClass(PostQuestionActivity.this);
                                    // On a 2G link, the post is not uploaded: the server is sent a
                                    // short request through postQuestionDelayedSMS and the full
                                    // post is kept locally by saveOfflineData.
                                    if (networkClass.equalsIgnoreCase("2G")) {
                                        postQuestionDelayedSMS();
                                        saveOfflineData();
                                    } else {
                                        postQuestion();
                                    }
                                } else {
                                    saveOfflineData();
                                }
                            }
                        }, 100);
                    } else {
                        Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_upload_phasal_photo));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the three-step path for crops already in tempCropID: crop, photos, then description
     * with submit. There is no date step, so the fifth indicator and the date panel stay hidden.
     * Like the other flow, it rebinds tvNext and txtDarjKare on each call.
     */
    void setPostQuestionWithCropFlow() {
        try {
            final View view1 = (View) findViewById(R.id.view1);
            final View view2 = (View) findViewById(R.id.view2);
            final View view3 = (View) findViewById(R.id.view3);
            final View view4 = (View) findViewById(R.id.view4);
            final View view5 = (View) findViewById(R.id.view5);
            // Hiding view5 leaves four indicators, and step 2 turns all four green.
            view5.setVisibility(View.GONE);
            final LinearLayout llCropSelection = (LinearLayout) findViewById(R.id.llCropSelection);
            final LinearLayout llProblemSelection = (LinearLayout) findViewById(R.id.llProblemSelection);
            llProblemSelection.setVisibility(View.GONE);
            final LinearLayout llPhotoSelection = (LinearLayout) findViewById(R.id.llPhotoSelection);
            final LinearLayout llCommentSection = (LinearLayout) findViewById(R.id.llCommentSection);
            final LinearLayout llDateView = (LinearLayout) findViewById(R.id.llDateView);
            // Hidden here rather than per step, because this path never shows the date picker.
            llDateView.setVisibility(View.GONE);
            // Step 0 matches the other flow: only the crop grid is visible and moving on needs a
            // tile tap.
            if (viewPosition == 0) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ACTION_CLICK");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                llCropSelection.setVisibility(View.VISIBLE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.GONE);
                llCommentSection.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                txtDarjKare.setVisibility(View.GONE);
            } else if (viewPosition == 1) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_PICTURE_ACTION_CLICK");
                Functions.setAudioFeature(this, "post_question_upload_photo");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_grey));
                llCropSelection.setVisibility(View.GONE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.VISIBLE);
                llCommentSection.setVisibility(View.GONE);

                if (imagesPath.size() > 0) {
                    llPhotoView.setVisibility(View.GONE);
                    llMorePhotoView.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                } else {
                    llPhotoView.setVisibility(View.VISIBLE);
                    llMorePhotoView.setVisibility(View.GONE);
                    tvNext.setVisibility(View.GONE);
                }
                txtDarjKare.setVisibility(View.GONE);
            } else if (viewPosition == 2) {
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DESCRIPTION_ACTION_CLICK");
                Functions.setAudioFeature(this, "post_question_description");
                view1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                view4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_p_green));
                llCropSelection.setVisibility(View.GONE);
                llProblemSelection.setVisibility(View.GONE);
                llPhotoSelection.setVisibility(View.GONE);
                llCommentSection.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                txtDarjKare.setVisibility(View.VISIBLE);
            }

            // Same advance logic as the other flow; a flow change is possible only if
            // selectedCropId changed since the last redraw.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.hideKeyboard(PostQuestionActivity.this);
                    viewPosition++;
                    if (!tempCropID.contains(selectedCropId)) {
                        setPostQuestionFlow();
                    } else {
                        setPostQuestionWithCropFlow();
                    }

                }
            });

            // Submit for profile crops. It validates and updates weekly progress like the other
            // path but starts no crop session, since the crop already belongs to the profile.
            txtDarjKare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.hideKeyboard(PostQuestionActivity.this);
                    if (problem_related.equalsIgnoreCase("0")) {
                        Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_select_option));
                    } else {
                        if (imagesPath != null && imagesPath.size() > 0) {
                            Functions.hideKeyboard(PostQuestionActivity.this);
                            Functions.setFirebaseLogEventTrack(PostQuestionActivity.this, "APP_CLICK_TRACK", "PostQuestion", keyword_id, "Post Question");
                            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
                            txtDarjKare.setAlpha(0.2f);
                            txtDarjKare.setEnabled(false);
                            PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
                            if (pfTaskData != null) {
                                if (pfTaskData.getPhoto_upload().equalsIgnoreCase("1")) {
                                    TalriNex.updateWeeklyCropProgress("2", "0");
                                } else {
                                    TalriNex.updateWeeklyCropProgress("2", "1");
                                }
                            } else {
                                TalriNex.updateWeeklyCropProgress("2", "1");
                            }
                            Functions.updatePFTaskInDatabase("2");
                            // Same delayed choice as the other path: upload on a non-2G
                            // connection, otherwise keep the post locally, after also calling the
                            // delayed SMS endpoint when the link is 2G.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (InternetConnection.checkConnectionForFasl(PostQuestionActivity.this)) {
                                        String networkClass = InternetConnection.getNetworkClass(PostQuestionActivity.this);
                                        if (networkClass.equalsIgnoreCase("2G")) {
                                            postQuestionDelayedSMS();
                                            saveOfflineData();
                                        } else {
                                            postQuestion();
                                        }
                                    } else {
                                        saveOfflineData();
                                    }
                                }
                            }, 100);
                        } else {
                            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_upload_phasal_photo));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on step 0 leaves the screen; on a later step it goes back one step and
                // redraws using the same flow test as Next.
                if (viewPosition == 0) {
                    finish();
                } else if (viewPosition > 0) {
                    // Go to the previous step in the wizard
                    viewPosition--;
                    if (!tempCropID.contains(selectedCropId)) {
                        setPostQuestionFlow();
                    } else {
                        setPostQuestionWithCropFlow();
                    }
                } else {
                    finish();
                }
            }
        });

        editTextDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextDescription.requestFocus();
            }
        });

        // Opens the recorder after the permission check in setAudioFeature; the double-tap guard
        // shares mLastLongClick with tvChangeAudio.
        llVoiceRecordView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns early when doubleTapCheck reports that the previous accepted tap was too
                // recent; only accepted taps update the timestamp.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                setAudioFeature();
            }
        });

        // Toggles playback through AudioPlayerTask's isPlaying flag; starting playback also makes
        // the player card visible.
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (audioPlayerTask.isPlaying) {
                    audioPlayerTask.stopPlaying();
                } else {
                    mediaPlayer.setVisibility(View.VISIBLE);
                    audioPlayerTask.onPlayMedia(filePath);
                }
            }
        });

        // Drops the current clip before recording again, so a cancelled re-recording leaves
        // filePath empty and no audio is sent.
        tvChangeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Clearing the path here is what makes postQuestion skip the audio part if no new
                // clip arrives.
                filePath = "";
                mediaPlayer.setVisibility(View.GONE);
                mPlayButton.setImageResource(R.mipmap.audio);
                setAudioFeature();
            }
        });

        // Opens HomeActivity with extras pageType "community", fromLaunch "Y" and tab "2"; this
        // screen stays open beneath it.
        tvAapkePrashan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostQuestionActivity.this, HomeActivity.class);
                intent.putExtra("pageType", "community");
                intent.putExtra("fromLaunch", "Y");
                intent.putExtra("tab", "2");
                startActivity(intent);
            }
        });

        // On API 33 and above, only CAMERA is requested; below that, storage read and write are
        // requested too. After all are granted, the device must report a camera feature before
        // CameraActivity opens for CAMERA_REQUEST_CODE.
        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 13 (API 33) replaced the broad storage permissions with per-media ones,
                // so the set requested depends on the running version.
                if (Build.VERSION.SDK_INT >= 33) {
                    Dexter.withContext(PostQuestionActivity.this)
                            .withPermissions(Manifest.permission.CAMERA
                                    )
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // With no camera feature reported, a long toast is shown
                                        // instead of opening the camera.
                                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                            // Checked again through PermissionUtils; if it reports
                                            // no camera access, a request with PERMISSION_CAMERA
                                            // is made and its answer reaches
                                            // onRequestPermissionsResult.
                                            if (PermissionUtils.isCameraGranted(PostQuestionActivity.this)) {
                                                final Intent intent = new Intent(PostQuestionActivity.this, CameraActivity.class);
                                                startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                                            } else {
                                                PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.CAMERA, Constants.PERMISSION_CAMERA);
                                            }
                                        } else {
                                            Toast.makeText(PostQuestionActivity.this, R.string.str_camera_not_support, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                } else {
                    Dexter.withContext(PostQuestionActivity.this)
                            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                            if (PermissionUtils.isCameraGranted(PostQuestionActivity.this)) {
                                                final Intent intent = new Intent(PostQuestionActivity.this, CameraActivity.class);
                                                startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                                            } else {
                                                PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.CAMERA, Constants.PERMISSION_CAMERA);
                                            }
                                        } else {
                                            Toast.makeText(PostQuestionActivity.this, R.string.str_camera_not_support, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            }
        });

        // Requests image read access on API 33 and above, or storage access below it, then opens
        // the system picker for GALLERY_REQUEST_CODE once PermissionUtils reports storage write
        // access.
        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    Dexter.withContext(PostQuestionActivity.this)
                            .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // Even after Dexter grants the requested set, the picker
                                        // opens only when PermissionUtils.isWriteStorageGranted
                                        // returns true; otherwise the write permission is
                                        // requested with PERMISSION_WRITE_STORAGE.
                                        if (PermissionUtils.isWriteStorageGranted(PostQuestionActivity.this)) {
                                            final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(galleryIntent, Constants.GALLERY_REQUEST_CODE);
                                        } else {
                                            PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.PERMISSION_WRITE_STORAGE);
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                } else {
                    Dexter.withContext(PostQuestionActivity.this)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        if (PermissionUtils.isWriteStorageGranted(PostQuestionActivity.this)) {
                                            final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(galleryIntent, Constants.GALLERY_REQUEST_CODE);
                                        } else {
                                            PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.PERMISSION_WRITE_STORAGE);
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            }
        });

        // Both the upload label and the photo area lead to accessPermission, which ends in the
        // camera-or-gallery sheet.
        txtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accessPermission();
            }
        });

        rlPhotoUploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accessPermission();
            }
        });
    }

    /**
     * Mirrors the imgBack handler, so the system back button walks back through the steps before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (viewPosition == 0) {
            finish();
        } else if (viewPosition > 0) {
            // Go to the previous step in the wizard
            viewPosition--;
            if (!tempCropID.contains(selectedCropId)) {
                setPostQuestionFlow();
            } else {
                setPostQuestionWithCropFlow();
            }
        } else {
            finish();
        }
    }

    /**
     * Shows AudioRecorderDialog with a callback that switches between the record button and the
     * player card. The recorded path itself arrives separately through AUDIO_RECORD_RECEIVER.
     */
    void audioRecord() {
        try {
            // A result of "1" shows the player card with the idle audio icon; any other result
            // puts the record button back.
            audioRecorderCallback = result -> {
                if (result.equalsIgnoreCase("1")) {
                    mPlayButton.setImageResource(R.mipmap.audio);
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaPlayer.setVisibility(View.VISIBLE);
                } else {
                    mediaPlayer.setVisibility(View.GONE);
                    llVoiceRecordView.setVisibility(View.VISIBLE);
                }
            };
            audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);
            audioRecorderDialog.show(getSupportFragmentManager(), "AudioRecorderDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for recording and media permissions and opens the recorder only when every one is
     * granted. A permanent denial is recorded in permissionDenied.
     */
    void setAudioFeature() {
        try {
            // Audio permissions differ by version: API 33 and above uses RECORD_AUDIO with
            // READ_MEDIA_AUDIO, older versions use RECORD_AUDIO with storage read and write.
            if (Build.VERSION.SDK_INT >= 33) {
                Dexter.withContext(PostQuestionActivity.this)
                        .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    audioRecord();
                                }
                                // Checked separately from the granted branch; if every permission
                                // was granted, none can be permanently denied, so at most one of
                                // the two branches acts.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    permissionDenied = true;
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(PostQuestionActivity.this)
                        .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    audioRecord();
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    permissionDenied = true;
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the finished recording, keeps its path in filePath, swaps the record button for the
     * player card and starts playback at once.
     */
    BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                try {
                    // The file name extra is read but not kept; only mFilePath is used.
                    data.getStringExtra("mFileName");
                    filePath = data.getStringExtra("mFilePath");
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaPlayer.setVisibility(View.VISIBLE);
                    // AudioPlayerTask plays the file at filePath; if the intent has no path, any
                    // exception it throws is caught and printed.
                    audioPlayerTask.onPlayMedia(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stops audio and unregisters the receiver registered in onCreate. The try block keeps a
     * failure in one step from escaping onDestroy, though any step after the failing one is
     * skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Calls Functions.setAudioView with this screen, true and an empty string as this
            // screen closes.
            Functions.setAudioView(this, true, "");
            audioPlayerTask.stopPlaying();
            unregisterReceiver(AUDIO_RECORD_RECEIVER);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the option grid (three columns) and the crop grid (four columns), and appends an Other
     * tile with crop id "0" after the catalogue crops.
     */
    void bindData() {
        try {
            rcvProblem.setLayoutManager(new GridLayoutManager(PostQuestionActivity.this, 3));
            // Options come from shared preferences; when the list is null or empty, no adapter is
            // set and the option grid stays blank.
            List<ProblemRelatedData> problemRelatedList = SharedPreferencesUtils.getProblemRelated(PostQuestionActivity.this, "SharedPreferences_OPTIONS");
            if (problemRelatedList != null && problemRelatedList.size() > 0) {
                cropProblemAdapter = new CropProblemAdapter(PostQuestionActivity.this, problemRelatedList, problem_related);
                rcvProblem.setAdapter(cropProblemAdapter);
            }
            rcvCrop.setNestedScrollingEnabled(false);
            rcvCrop.setLayoutManager(new GridLayoutManager(PostQuestionActivity.this, 4));
            List<MasterCropData> items = new ArrayList<>();
            // Each catalogue entry is copied with status "1" when its id matches cropId,
            // case-insensitively, and "0" otherwise, which marks the current crop as selected.
            if (masterCropList != null && masterCropList.size() > 0) {
                for (int i = 0; i < masterCropList.size(); i++) {
                    if (masterCropList.get(i).getCrop_id().equalsIgnoreCase(cropId)) {
                        items.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(),
                                masterCropList.get(i).getDisplay_name(), "1"));
                    } else {
                        items.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(),
                                masterCropList.get(i).getDisplay_name(), "0"));
                    }
                }
            }

            // Other is added even when the catalogue is empty, so the grid always has at least one
            // tile.
            items.add(new MasterCropData(getString(R.string.str_other), "0", "", "", "", getString(R.string.str_other), "0"));
            cropAdapter = new SelectCropAdapter(items);
            rcvCrop.setAdapter(cropAdapter);
            // Reads back the marked tile; with no match, getSelectedCropId returns "", leaving
            // cropId empty.
            cropId = cropAdapter.getSelectedCropId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the value it receives; problem_related is not changed here, so submission uses the
     * intent value or its default.
     */
    public void getSelectedProblem(String item) {
        Log.v("problem_related", "" + item);
    }

    /**
     * Grid adapter for crop tiles. A tap changes the selection, stores the crop id in both cropId
     * and selectedCropId, and jumps straight to the photo step using the flow that fits the crop.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
        List<MasterCropData> cropData;

        /**
         * Keeps the caller's list, so status changes made on tap are seen by getSelectedCropId.
         */
        public SelectCropAdapter(List<MasterCropData> list) {
            this.cropData = list;
        }

        @Override
        public SelectCropAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_crops_list_items, parent, false);
            SelectCropAdapter.ViewHolder holder = new SelectCropAdapter.ViewHolder(view);
            return holder;
        }

        /**
         * Binds name, selection styling and image, and attaches the tap handler for this position.
         */
        @Override
        public void onBindViewHolder(SelectCropAdapter.ViewHolder holder, final int position) {
            try {
                holder.tvTitle.setText(cropData.get(position).getDisplay_name());
                // The position captured here is the one bound last; notifyDataSetChanged rebinds
                // every tile, so the handlers are refreshed after each selection.
                holder.llCropView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a selected tile unselects it, yet the code below still records
                        // that crop and moves to step 1.
                        if (cropData.get(position).getStatus().equalsIgnoreCase("1")) {
                            cropData.get(position).setStatus("0");
                        } else {
                            // Single choice: every entry with the tapped crop id becomes "1" and
                            // all others "0". If the list held the same id twice, both would be
                            // marked.
                            for (int x = 0; x < cropData.size(); x++) {
                                if (cropData.get(position).getCrop_id().equalsIgnoreCase(cropData.get(x).getCrop_id())) {
                                    cropData.get(x).setStatus("1");
                                } else {
                                    cropData.get(x).setStatus("0");
                                }
                            }
                        }
                        // Redraws all tiles so the previous selection loses its highlight.
                        notifyDataSetChanged();
                        cropId = cropData.get(position).getCrop_id();
                        selectedCropId = cropData.get(position).getCrop_id();
                        // Always goes to the photo step, even when returning to step 0 to change
                        // crops.
                        viewPosition = 1;
                        if (!tempCropID.contains(selectedCropId)) {
                            setPostQuestionFlow();
                        } else {
                            setPostQuestionWithCropFlow();
                        }

                    }
                });

                // Selected and unselected tiles share the text colour; they differ by background
                // drawable and by semibold versus medium font.
                if (cropData.get(position).getStatus().equalsIgnoreCase("1")) {
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(PostQuestionActivity.this, R.drawable.circle_shape_green_bg_trans));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.poppins_semibold));
                } else {
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(PostQuestionActivity.this, R.drawable.circle_shape_green_bg));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.poppins_medium));
                }

                // Online, catalogue crops load their image URL through Glide with a loading
                // placeholder, while Other (id "0") uses Functions.setSelectedCrop. Offline, every
                // tile, Other included, uses Functions.setSelectedCrop with its crop id.
                if (InternetConnection.checkConnectionForFasl(PostQuestionActivity.this)) {
                    if (cropData.get(position).getCrop_id().equalsIgnoreCase("0")) {
                        Functions.setSelectedCrop("0", holder.ivCrop);
                    } else {
                        GlideApp.with(PostQuestionActivity.this)
                                .load(cropData.get(position).getCrop_image())
                                .placeholder(Functions.imageProgressLoader(PostQuestionActivity.this))
                                .into(holder.ivCrop);
                    }
                } else {
                    Functions.setSelectedCrop(cropData.get(position).getCrop_id(), holder.ivCrop);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return cropData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView ivCrop;
            TextView tvTitle;
            LinearLayout llCropView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                ivCrop = (RoundedImageView) itemView.findViewById(R.id.ivCrop);
            }
        }

        /**
         * Scans every entry and keeps the last with status "1"; with none marked it returns "".
         * Because of the single-choice rule on tap, at most one distinct id is marked.
         */
        public String getSelectedCropId() {
            String cropId = "";
            for (int x = 0; x < cropData.size(); x++) {
                if (cropData.get(x).getStatus().equalsIgnoreCase("1")) {
                    cropId = cropData.get(x).getCrop_id();
                }
            }
            return cropId;
        }
    }

    /**
     * Handles camera and gallery results. The new image path is resolved, the image is checked by
     * decoding it, and then it is added to imagesPath before the strip and current step are
     * redrawn. Any exception in this block is caught and printed, leaving the photo list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.v("code-", "request---" + requestCode);
            // Other request codes, such as permission flows, pass through without touching the
            // photo list.
            if (requestCode == Constants.CAMERA_REQUEST_CODE || requestCode == Constants.GALLERY_REQUEST_CODE) {
                if (requestCode == Constants.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
                    // The camera screen leaves its capture in the static CameraActivity.bitmap,
                    // and Functions.saveImage writes it out and returns the path; with no bitmap,
                    // the path keeps its previous value.
                    if (CameraActivity.bitmap != null) {
                        mCurrentPhotoPath = Functions.saveImage(PostQuestionActivity.this, CameraActivity.bitmap);
                    }
                }
                if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
                    // Asks the media store for the file path column of the picked image, reading
                    // the first row.
                    Uri mImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    mCurrentPhotoPath = c.getString(columnIndex);
                    c.close();
                    // When the provider gives no file path, the image is decoded from the URI and
                    // written out by Functions.getGooglePhotoImagePath so a usable path exists.
                    if (mCurrentPhotoPath == null) {
                        Bitmap mutableBitmap = Functions.getBitmapFromUri(mImageUri, PostQuestionActivity.this);
                        mCurrentPhotoPath = Functions.getGooglePhotoImagePath(mutableBitmap, PostQuestionActivity.this);
                    }
                    // Paths containing "/root" have that segment removed, for example
                    // "/root/storage/x.jpg" becomes "/storage/x.jpg".
                    if (mCurrentPhotoPath.contains("/root")) {
                        mCurrentPhotoPath = mCurrentPhotoPath.replace("/root", "");
                    }
                }

                if (mCurrentPhotoPath != null && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                    // Decoding confirms that the file is a readable image; a null bitmap means
                    // nothing is added and the step is not redrawn.
                    Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                    if (bitmap != null) {
                        imagesPath.add(mCurrentPhotoPath);
                        // Cleared so a later camera result with no bitmap cannot add the same path
                        // a second time.
                        mCurrentPhotoPath = "";
                        if (imagesPath.size() > 0) {
                            // A new adapter over the same imagesPath list makes the strip show the
                            // added photo.
                            thumbnailsAdapter = new ThumbnailsAdapter(imagesPath);
                            rvAllPhotos.setAdapter(thumbnailsAdapter);
                            rvAllPhotos.setNestedScrollingEnabled(false);

                            llPhotoView.setVisibility(View.GONE);
                            llMorePhotoView.setVisibility(View.VISIBLE);
                            tvNext.setVisibility(View.VISIBLE);

                            // Redraws the current step with the flow for the selected crop, which
                            // re-checks the photo count and keeps Next visible.
                            if (!tempCropID.contains(selectedCropId)) {
                                setPostQuestionFlow();
                            } else {
                                setPostQuestionWithCropFlow();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a camera grant, the picker opens only if PermissionUtils confirms the grant. A
        // denial counts toward permissionCounter, and the second counted denial sets
        // permissionDenied and resets the count.
        if (requestCode == Constants.PERMISSION_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtils.isCameraGranted(PostQuestionActivity.this)) {
                    showImagePickerOptions();
                }
            } else {
                permissionCounter++;
                if (permissionCounter >= 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }
        // The microphone branch shares permissionCounter with the camera branch, so one camera
        // denial and one microphone denial together also reach 2.
        if (requestCode == Constants.PERMISSION_MICROPHONE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Simulating a tap re-enters the voice record handler, including its double-tap
                // guard and permission check.
                llVoiceRecordView.performClick();
            } else {
                permissionCounter++;
                if (permissionCounter == 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }
    }

    /**
     * Horizontal strip of selected photos with a delete icon on each. Because it shares the list
     * with imagesPath, it also keeps the empty-versus-filled photo panels and the Next button in
     * line with the list size.
     */
    public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ViewHolder> {
        public List<String> thumbData;

        /**
         * Stores the reference without copying.
         */
        public ThumbnailsAdapter(List<String> list) {
            thumbData = list;
        }

        @Override
        public ThumbnailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_photo_item, parent, false);
            ThumbnailsAdapter.ViewHolder viewHolder = new ThumbnailsAdapter.ViewHolder(v);
            return viewHolder;
        }

        /**
         * Shows the local image, wires delete, and sets panel visibility from the current list
         * size.
         */
        @Override
        public void onBindViewHolder(ThumbnailsAdapter.ViewHolder holder, final int position) {


            String path = thumbData.get(position);
            // Removes "/root" from the path before display, like onActivityResult does, without
            // changing the stored entry.
            if (path.contains("/root")) {
                path = path.replace("/root", "");
                Functions.displayImageLocal(path, holder.imgthumbnail);
            } else {
                Functions.displayImageLocal(path, holder.imgthumbnail);
            }

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by value, so if the same path was added twice, the first occurrence
                    // goes. imagesPath shrinks too while it is the same list, and the visibility
                    // check below reads it.
                    thumbData.remove(thumbData.get(position));
                    notifyDataSetChanged();
                    if (imagesPath.size() > 0) {
                        llPhotoView.setVisibility(View.GONE);
                        llMorePhotoView.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                    } else {
                        llPhotoView.setVisibility(View.VISIBLE);
                        llMorePhotoView.setVisibility(View.GONE);
                        tvNext.setVisibility(View.GONE);
                    }
                }
            });
            // Runs on every bind, so a non-empty list keeps the strip and Next shown while tiles
            // are drawn.
            if (thumbData.size() > 0) {
                llPhotoView.setVisibility(View.GONE);
                llMorePhotoView.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            } else {
                llPhotoView.setVisibility(View.VISIBLE);
                llMorePhotoView.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return thumbData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView imgthumbnail;
            ImageView imgDelete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imgthumbnail = (RoundedImageView) itemView.findViewById(R.id.imgthumbnail);
                imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            }
        }
    }

    /**
     * Entry point for the upload area: requests camera plus media access, and shows the
     * camera-or-gallery sheet only when every permission in the set is granted.
     */
    void accessPermission() {
        try {
            // On API 33 and above, the set is CAMERA with image, audio and video read permissions;
            // below that, it is CAMERA with storage read and write.
            if (Build.VERSION.SDK_INT >= 33) {
                Dexter.withContext(PostQuestionActivity.this)
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    showImagePickerOptions();
                                }
                                // A permanent denial of any permission in the set sets
                                // permissionDenied; the sheet is not shown in that case.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    permissionDenied = true;
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(PostQuestionActivity.this)
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    showImagePickerOptions();
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    permissionDenied = true;
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering camera or gallery. Each option dismisses the sheet first and then
     * checks the hardware and permissions before launching, asking for whichever permission is
     * missing.
     */
    void showImagePickerOptions() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(PostQuestionActivity.this);
        View sheetView = PostQuestionActivity.this.getLayoutInflater().inflate(R.layout.bottom_photo_uplaod_options, null);

        mBottomSheetDialog.setContentView(sheetView);
        // Closing the sheet shows the large upload prompt again and hides the thumbnail strip,
        // even if photos were already added.
        sheetView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPhotoView.setVisibility(View.VISIBLE);
                llMorePhotoView.setVisibility(View.GONE);
                mBottomSheetDialog.dismiss();
            }
        });

        LinearLayout linearCamera = (LinearLayout) sheetView.findViewById(R.id.linearCamera);
        LinearLayout linearGallery = (LinearLayout) sheetView.findViewById(R.id.linearGallery);

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera needs the hardware feature, camera access and storage write; the missing
                // permission is requested with its own code.
                mBottomSheetDialog.dismiss();
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    if (PermissionUtils.isCameraGranted(PostQuestionActivity.this)) {
                        if (PermissionUtils.isWriteStorageGranted(PostQuestionActivity.this)) {
                            final Intent intent = new Intent(PostQuestionActivity.this, CameraActivity.class);
                            startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                        } else {
                            PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.PERMISSION_WRITE_STORAGE);
                        }
                    } else {
                        PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.CAMERA, Constants.PERMISSION_CAMERA);
                    }
                } else {
                    Toast.makeText(PostQuestionActivity.this, R.string.str_camera_not_support, Toast.LENGTH_LONG).show();
                }
            }
        });

        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // The gallery option also checks camera access first, then storage write, before
                // opening the system picker.
                if (PermissionUtils.isCameraGranted(PostQuestionActivity.this)) {
                    if (PermissionUtils.isWriteStorageGranted(PostQuestionActivity.this)) {
                        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, Constants.GALLERY_REQUEST_CODE);
                    } else {
                        PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.PERMISSION_WRITE_STORAGE);
                    }
                } else {
                    PermissionUtils.checkPermission(PostQuestionActivity.this, Manifest.permission.CAMERA, Constants.PERMISSION_CAMERA);
                }
            }
        });

        // The sheet's parent container gets a transparent background, so only the inflated
        // layout's own background is visible.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }

    /**
     * Stores the question for later sync: one offline row with everything needed to upload, plus
     * one feed row built from the same values. Ids come from Random, and the method finishes the
     * screen afterwards.
     */
    void saveOfflineData() {
        try {
            List<OfflineData> list = new ArrayList<>();
            // Holds the text fields plus filePath and the imagesPath list itself; "Picture_area"
            // and "1" are fixed values at these positions.
            list.add(new OfflineData(new Random().nextInt(),
                    keyword_id, problem_related,
                    "Picture_area",
                    editTextDescription.getText().toString().trim(),
                    TalriNex.getLatitute() + "",
                    TalriNex.getLongitude() + "",
                    Functions.getCurrentDateTime() + "",
                    sharedPreferences.getString("SharedPreferences_CROP_WEEK", ""),
                    sharedPreferences.getString("SharedPreferences_SEASON_ID", ""),
                    cropId,
                    p_crop_id, postType, "1", filePath, imagesPath));
            appDatabase.offlineDao().insertAll(list);

            List<PostData> postList = new ArrayList<>();
            // The feed row stores imagesPath as its string form, for example "[/a/1.jpg,
            // /a/2.jpg]", along with the trimmed description, city and user name from preferences.
            postList.add(new PostData(new Random().nextInt(),
                    String.valueOf(new Random().nextInt()),
                    cropId,
                    "",
                    keyword_id,
                    problem_related,
                    imagesPath + "",
                    editTextDescription.getText().toString().trim(),
                    "",
                    "0",
                    "0",
                    "0",
                    "0",
                    "",
                    sharedPreferences.getString("SharedPreferences_CROP_WEEK", ""),
                    Functions.getCurrentDateTime() + "",
                    "1",
                    "",
                    TalriNex.getUserId_2(), "", filePath,
                    TalriNex.getUserFullName(),
                    "",
                    sharedPreferences.getString("SharedPreference_New_City", ""), "", "", "0", "0", "",
                    "", "", "", ""));
            appDatabase.postDao().insertAll(postList);
            // Reached after both inserts succeed; if either throws, the catch prints it and the
            // screen stays open with the progress dialog still showing.
            afterRedirectToCommunity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common exit after a post or a local save: hides progress, re-enables submit, returns
     * RESULT_OK to the caller, and closes with a slide animation.
     */
    void afterRedirectToCommunity() {
        try {
            progressBarDialog.hideProgressDialogWithTitle();
            txtDarjKare.setAlpha(1.0f);
            txtDarjKare.setEnabled(true);
            // An empty result intent; the caller only learns that a post was made or stored.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new crop season on the server for selectedCropId and stores the returned session id
     * in p_crop_id and in preferences. The request is asynchronous, so submit does not wait for
     * it.
     */
    public void startNewSession(String sowing_date) {
        long milis = Functions.covertToMili("dd-MM-yyyy", sowing_date);
        String sowing_done;
        String sowing_exp_date;
        String sowing_date_selected;
        // A sowing date earlier than now counts as sown: the date is sent as the sowing date and
        // the expected date is the zero stamp. A later date is sent as the expected date, and the
        // sowing date is zeroed.
        if (System.currentTimeMillis() > milis) {
            sowing_exp_date = "0000-00-00 00:00:00";
            sowing_done = "yes";
            sowing_date_selected = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowing_date);
        } else {
            sowing_date_selected = "0000-00-00 00:00:00";
            sowing_done = "no";
            sowing_exp_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowing_date);
        }
        // Sends season name, language, app version, user id, two "0" values, crop id, sowing flag,
        // both dates and an empty string, in the order the API declares.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().startNewCropSeason(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), TalriNex.getUserId_2(), "0", "0", selectedCropId, sowing_done, sowing_date_selected, sowing_exp_date, "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The crop id is saved before the body is read, so it is stored even when
                    // parsing fails.
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropId + "");
                    String responseString = response.body().string();
                    if (!TextUtils.isEmpty(responseString)) {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.length() > 0) {
                            // Only status_code "0" with a non-empty data object updates p_crop_id;
                            // other codes leave it empty, as submit set it.
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    p_crop_id = jsonObject1.optString("p_crop_id");
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_P_CROP_ID", p_crop_id + "");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressBarDialog.hideProgressDialogWithTitle();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
                // Failures are reported through TalriNex.sendEmail with the throwable's message;
                // the user sees no message.
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Local counterpart of startNewSession for offline use: upserts a crop status row keyed by
     * crop id, then finishes the screen. The isDateUpdate flag decides whether the sowing date is
     * classified as past or future.
     */
    public void addOfflineCrop(String cropId, String sowingDate, boolean isDateUpdate) {
        try {
            // Defaults used when isDateUpdate is false: marked sown with a zero expected date, and
            // sowingDate stored as given.
            String sowing_done = "yes", sowing_exp_date = "0000-00-00 00:00:00";
            // Same rule as startNewSession: a past date becomes the sowing date and a future one
            // the expected date, both converted to "yyyy-MM-dd hh:mm:ss".
            if (isDateUpdate) {
                long milis = Functions.covertToMili("dd-MM-yyyy", sowingDate);
                if (System.currentTimeMillis() > milis) {
                    sowing_done = "yes";
                    sowing_exp_date = "0000-00-00 00:00:00";
                    sowingDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
                } else {
                    sowing_done = "no";
                    sowing_exp_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
                    sowingDate = "0000-00-00 00:00:00";
                }
            }
            // New row marked active with field id "0" and empty session values; its id is random.
            AddCropStatusData data = new AddCropStatusData();
            data.setIds(new Random().nextInt());
            data.setStatus("active");
            data.setFieldId("0");
            data.setPcropIds("");
            data.setCropId(cropId);
            data.setSowingDone(sowing_done);
            data.setSowingDate(sowingDate);
            data.setSowingExpDate(sowing_exp_date);
            data.setSessionId("");
            data.setSessionEnd("");
            // If any row already exists for this crop, only its dates and sowing flag are updated;
            // otherwise the new row is inserted.
            if (appDatabase.addCropStatusDao().getAllData(cropId).size() > 0) {
                appDatabase.addCropStatusDao().update(sowingDate, sowing_exp_date, sowing_done, cropId);
            } else {
                appDatabase.addCropStatusDao().insertAll(data);
            }
            // Finishing here happens before the delayed submit runnable fires; that runnable still
            // runs, because finish does not remove posted callbacks.
            afterRedirectToCommunity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ASK_TO_EXPERT event through the Facebook AppEventsLogger with date, user id and
     * keyword. The season_name argument is not added to the bundle.
     */
    public void logSubmitQueryToExpertEvent(String date_time, String user_id, String season_name, String keyword) {
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString("DATE_TIME", date_time);
        firebaseAnalyticsBundle.putString("USER_ID", user_id);
        firebaseAnalyticsBundle.putString("KEYWORD", keyword);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("ASK_TO_EXPERT", firebaseAnalyticsBundle);
    }

    @NonNull
    RequestBody getRequestImageFile(File file) {
        return RequestBody.create(file, MediaType.parse("image/*"));
    }

    @NonNull
    RequestBody getRequestAudioFile(File file) {
        return RequestBody.create(file, MediaType.parse("audio/*"));
    }

    /**
     * Builds a multipart map of text fields, an optional voice clip and the compressed photos,
     * then posts it. On success, it records local follow-up data, refreshes posts and profile, and
     * leaves the screen; on failure, it re-enables submit so the user can retry.
     */
    void postQuestion() {
        logSubmitQueryToExpertEvent(Functions.getCurrentDateTime(), SharedPreferencesUtils.getUserId(PostQuestionActivity.this),
                sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), keyword_id);

        // Every plain field is sent as text/plain; p_crop_id here is whatever the field holds when
        // the call runs, possibly updated by startNewSession.
        RequestBody user_id = RequestBody.create(TalriNex.getUserId_2(), MediaType.parse("text/plain"));
        RequestBody season_id = RequestBody.create(sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), MediaType.parse("text/plain"));
        RequestBody crop_id = RequestBody.create(cropId, MediaType.parse("text/plain"));
        RequestBody p_crop_id = RequestBody.create(this.p_crop_id, MediaType.parse("text/plain"));
        RequestBody crop_week = RequestBody.create(TalriNex.getCurrentCropWeek(), MediaType.parse("text/plain"));
        RequestBody keyword = RequestBody.create(keyword_id.trim(), MediaType.parse("text/plain"));
        RequestBody problem_related = RequestBody.create("" + this.problem_related, MediaType.parse("text/plain"));
        RequestBody picture_area_focused = RequestBody.create("picture_area", MediaType.parse("text/plain"));
        RequestBody description = RequestBody.create(editTextDescription.getText().toString().trim(), MediaType.parse("text/plain"));
        RequestBody geo_latitude = RequestBody.create("" + TalriNex.getLatitute(), MediaType.parse("text/plain"));
        RequestBody geo_longitude = RequestBody.create("" + TalriNex.getLongitude(), MediaType.parse("text/plain"));
        RequestBody device_id = RequestBody.create(Functions.getDeviceid(PostQuestionActivity.this), MediaType.parse("text/plain"));
        RequestBody fcm_token = RequestBody.create(TalriNex.getFCMToken(), MediaType.parse("text/plain"));
        RequestBody app_version = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        RequestBody type = RequestBody.create(postType, MediaType.parse("text/plain"));
        RequestBody app_language = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        RequestBody season_name = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));

        // Keys are the part names; putting the same key twice keeps only the last value.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("season_id", season_id);
        map.put("crop_id", crop_id);
        map.put("p_crop_id", p_crop_id);
        map.put("crop_week", crop_week);
        map.put("keyword", keyword);
        map.put("problem_related", problem_related);
        map.put("picture_area_focused", picture_area_focused);
        map.put("description", description);
        map.put("geo_latitude", geo_latitude);
        map.put("geo_longitude", geo_longitude);
        map.put("device_id", device_id);
        map.put("fcm_token", fcm_token);
        map.put("app_version", app_version);
        map.put("type", type);
        map.put("app_language", app_language);
        map.put("season_name", season_name);

        // Audio is attached only when a clip path exists; the same path is sent as recording_key
        // and audio_path[].
        if (!TextUtils.isEmpty(filePath)) {
            RequestBody recording_key = RequestBody.create(filePath, MediaType.parse("text/plain"));
            map.put("recording_key", recording_key);
            RequestBody audio_path = RequestBody.create(filePath, MediaType.parse("text/plain"));
            map.put("audio_path[]", audio_path);
            File file = new File(filePath);
            // The key embeds a filename attribute after the part name, so the part's header
            // carries the clip's file name when the map is sent as multipart parts.
            map.put("audio[]" + "\"; filename=\"" + file.getName(), getRequestAudioFile(file));
        }

        // picture_key_local carries the whole list as text, and each photo then gets its own file
        // part.
        if (imagesPath != null && imagesPath.size() > 0) {
            RequestBody picture_key_local = RequestBody.create(imagesPath.toString(), MediaType.parse("text/plain"));
            map.put("picture_key_local", picture_key_local);
            for (int j = 0; j < imagesPath.size(); j++) {
                // Each part is keyed by the original file name, so two photos whose paths end in
                // the same name share one key and only the later one is sent.
                File myFile = new File(imagesPath.get(j).toString().trim());
                try {
                    // The compressed copy is uploaded under the original name; if compression
                    // throws IOException, that photo is skipped and the others still go.
                    File compressFile = new ImageCompresser(PostQuestionActivity.this).compressToFile(myFile);
                    map.put("picture[]" + "\"; filename=\"" + myFile.getName(), getRequestImageFile(compressFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Retrofit runs the call in the background and delivers the callbacks on the main thread.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().postQuestion(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        // These three preference flags are set on any successful HTTP response
                        // before the body is read.
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Tab", "1");
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "1");
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                // status_code "0" means the post was created; "1" is handled below
                                // with an already-uploaded message. Any other code falls through
                                // to the common exit.
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    JSONObject obj = jsonObject.optJSONObject("data");
                                    // getString throws when post_id is missing; the outer catch
                                    // then restores the submit button but does not close the
                                    // screen.
                                    String post_id = obj.getString("post_id");
                                    List<PostFeedbackData> feedbackList = new ArrayList<>();
                                    feedbackList.add(new PostFeedbackData(new Random().nextInt(), post_id, TalriNex.getUserId_2(), "", PostQuestionActivity.this.p_crop_id, "0", "0", "0", "0", TalriNex.getActivityDayFunction(), "0"));
                                    appDatabase.postFeedbackDao().insertAll(feedbackList);
                                    // The field now points to a new empty list, while the
                                    // thumbnail adapter still holds the old one.
                                    imagesPath = new ArrayList<>();
                                    Functions.setAudioFeature(PostQuestionActivity.this, "post_question_success");
                                    SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                    // Refreshes posts through TalriNex.getPosts and starts
                                    // getProfile, whose response arrives after this screen has
                                    // finished.
                                    TalriNex.getPosts();
                                    getProfile();

                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    try {
                                        // Broadcasts UPDATE_COMMUNITY with MSG "Y" so listeners
                                        // can refresh, then tells the user the photo was already
                                        // uploaded.
                                        Intent intent = new Intent();
                                        intent.putExtra("MSG", "Y");
                                        intent.setAction("UPDATE_COMMUNITY");
                                        sendBroadcast(intent);
                                        Toast.makeText(PostQuestionActivity.this, getString(R.string.str_photo_already_upload), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Runs for every parsed success response, whatever its status code, so the
                        // screen closes unless an exception occurs earlier.
                        afterRedirectToCommunity();
                        progressBarDialog.hideProgressDialogWithTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBarDialog.hideProgressDialogWithTitle();
                        txtDarjKare.setAlpha(1.0f);
                        txtDarjKare.setEnabled(true);
                    }
                } else {
                    // A non-2xx response keeps the screen open with submit re-enabled and a retry
                    // toast.
                    progressBarDialog.hideProgressDialogWithTitle();
                    txtDarjKare.setAlpha(1.0f);
                    txtDarjKare.setEnabled(true);
                    Toast.makeText(PostQuestionActivity.this, R.string.str_retry_again, Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failure: restores submit, reports the message through
            // TalriNex.sendEmail and shows a retry toast.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
                txtDarjKare.setAlpha(1.0f);
                txtDarjKare.setEnabled(true);
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                Toast.makeText(PostQuestionActivity.this, R.string.str_retry_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the profile after a successful post and hands the whole JSON object to
     * InsertHomeFeedData for storage; an empty body or an exception is ignored.
     */
    void getProfile() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(PostQuestionActivity.this),
                TalriNex.getFCMToken(),
                SharedPreferencesUtils.getUserId(PostQuestionActivity.this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                // insertData runs on the callback thread, which for Retrofit on
                                // Android is the main thread.
                                InsertHomeFeedData insertData = new InsertHomeFeedData(jsonObject);
                                insertData.insertData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                Toast.makeText(PostQuestionActivity.this, R.string.str_retry_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used only on 2G links alongside saveOfflineData: sends season, language and user id to the
     * delayed-post endpoint and ignores the reply, reporting only transport failures.
     */
    void postQuestionDelayedSMS() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().postQuestionDelayedSMS(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), SharedPreferencesUtils.getUserId(PostQuestionActivity.this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }
}
