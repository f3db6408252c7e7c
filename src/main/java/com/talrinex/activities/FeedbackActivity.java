/*
 * Collects a written feedback message, optionally with a recorded voice clip, and either uploads
 * it as a multipart request or stores it in the local database when there is no connection or the
 * network class matches str_2g. Recording runs in RecordingService, which is started and stopped
 * from a bottom-sheet dialog; the clip's name and path come back through the AUDIO_RECORD_RECEIVER
 * broadcast, which fills fileName and filePath and prepares a MediaPlayer so the user can review
 * the clip. Upload, offline save and playback all read filePath, so the change-audio action clears
 * it to drop the clip. After a successful upload or local save, a bottom sheet lets the user close
 * the screen. The same screen also holds a speech-recognition setup, an in-app rating flow with a
 * Play Store fallback, and a shortcut to posting a question.
 */
package com.talrinex.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.Constants;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.FeedbackData;
import com.talrinex.database.AppDatabase;
import com.talrinex.droidspeech.DroidSpeech;
import com.talrinex.droidspeech.OnDSListener;
import com.talrinex.droidspeech.OnDSPermissionsListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.utilities.RecordingService;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.views.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Implements InitInterface, whose init and setListener are called in that order from onCreate, and
 * acts as its own DroidSpeech result and permission listener.
 */
public class FeedbackActivity extends AppCompatActivity implements InitInterface, OnDSListener, OnDSPermissionsListener {

    public ImageView imgBack;
    public EditText editTextDescription;
    public AppCompatTextView txtEnter, tvDarjKare, tvDarjKare1;
    public ProgressBar pb;
    public AppDatabase appDatabase;
    public SharedPreferences sharedPreferences;
    /**
     * Elapsed-realtime time of the last accepted tap. It is shared by the ask-expert button, the
     * share button in openThankYou and uploadFeedback, so an accepted tap on one can make
     * Functions.doubleTapCheck drop a quick tap on another.
     */
    public long mLastLongClick = 0;
    public LinearLayout llVoiceRecordView, llTopView, llBackview;
    public CardView mediaplayer_view;
    public ImageView mPlayButton;
    public DroidSpeech droidSpeech;
    /**
     * The recording broadcast sets these, and the change-audio action resets both to "". filePath
     * is read by uploadFeedback, saveOfflineData and both playback paths, and it stays null until
     * a recording arrives.
     */
    public String fileName, filePath;
    public TextView mFileNameTextView;
    /**
     * Null means no prepared player exists. onPlay relies on this to choose between building a new
     * player and resuming the current one.
     */
    public MediaPlayer mMediaPlayer = null;
    /**
     * Records whether the last toggle started playback. The play button flips it after each onPlay
     * call, and stopPlaying resets it to false.
     */
    public boolean isPlaying = false;
    public String mSpeechText = "";
    public ReviewManager reviewManager;
    /**
     * These defaults are used when the launching intent lacks the matching extras. Both values are
     * sent as multipart fields by uploadFeedback and passed to the screen-track event in onCreate.
     */
    public String type = "0", post_id = "";
    /**
     * Passed as the first FeedbackData constructor argument in saveOfflineData, and used as the
     * base of the 200 ms recording delay in saveVoiceRecordDialog.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context passes through LocaleManager.setLocale before the framework attaches
        // it, so every resource lookup on this screen uses the returned context.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered as not exported, so only this app's broadcasts with the
        // AUDIO_RECORD_RECEIVER action reach it. Its onReceive runs on the main thread, so it
        // cannot fire before onCreate returns and init has bound the views it touches. It is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(R.layout.activity_feedback);
        sharedPreferences = getSharedPreferences("TalriNex", 0);
        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "FeedBack", "0");
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Each extra is read only when its key is present; otherwise type stays "0" and
            // post_id stays "".
            if (mBundle.containsKey("type")) {
                type = mBundle.getString("type");
            }
            if (mBundle.containsKey("post_id")) {
                post_id = mBundle.getString("post_id");
            }
        }
        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "FeedBack", post_id, type);
        // Both showRateApp and onReviewInfoComplete use this manager, which comes from Play Core's
        // testing package.
        reviewManager = new FakeReviewManager(this);
        // init must run before setListener, because setListener attaches listeners to the views
        // that init looks up.
        init();
        setListener();
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtEnter = (AppCompatTextView) findViewById(R.id.txtEnter);
        pb = (ProgressBar) findViewById(R.id.pb);
        editTextDescription = (EditText) findViewById(R.id.editTextDescription);
        tvDarjKare = (AppCompatTextView) findViewById(R.id.tvDarjKare);
        tvDarjKare1 = (AppCompatTextView) findViewById(R.id.tvDarjKare1);
        llTopView = (LinearLayout) findViewById(R.id.llTopView);
        llBackview = (LinearLayout) findViewById(R.id.llBackview);
        // Starting state: the top panel and record button are shown, and the back panel and player
        // card are hidden.
        llTopView.setVisibility(View.VISIBLE);
        llBackview.setVisibility(View.GONE);
        llVoiceRecordView = (LinearLayout) findViewById(R.id.llVoiceRecordView);
        llVoiceRecordView.setVisibility(View.VISIBLE);
        mediaplayer_view = (CardView) findViewById(R.id.mediaplayer_view);
        mediaplayer_view.setVisibility(View.GONE);
        mPlayButton = (ImageView) findViewById(R.id.ivPlay);
        // This is the play button's first listener. onPlayMedia replaces it with the play/pause
        // toggle, so this first tap only prepares a player, and later taps play or pause it.
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaplayer_view.setVisibility(View.VISIBLE);
                onPlayMedia();
            }
        });
        mFileNameTextView = findViewById(R.id.file_name_text_view);
        TextView tvChangeAudio = findViewById(R.id.tvChangeAudio);
        tvChangeAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying both strings makes uploadFeedback skip the audio parts and makes
                // saveOfflineData store an empty path.
                fileName = "";
                filePath = "";
                mediaplayer_view.setVisibility(View.GONE);
                mPlayButton.setImageResource(R.drawable.exo_controls_play);
                // The recording dialog opens only when all three permissions are granted; if any
                // is denied, the screen stays as it is and no message is shown.
                Dexter.withContext(FeedbackActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    saveVoiceRecordDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing without a custom rationale lets the system permission
                                // prompt appear at once.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the result of the ask-expert flow started by tvDarjKare1. Only RESULT_OK shows
        // the success dialog, with both reward values read from the stored reward JSON.
        if (requestCode == Constants.POST_QUESTION_CODE) {
            if (resultCode == RESULT_OK) {
                Functions.openPostQuestionSuccessDialog(this, appDatabase, getPostQuestionRewardPoint(), getInviteRewardPoint());
            }
        }
        // Request code 101 matches the launch in setSpeechToTextGoogle. Only the first recognizer
        // candidate is kept, in the same mSpeechText field that onDroidSpeechFinalResult writes.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            mSpeechText = result.get(0);
            Log.v("mSpeechText111", mSpeechText + "");
        }
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the top panel with the back panel, which holds the ask-expert action.
                llTopView.setVisibility(View.GONE);
                llBackview.setVisibility(View.VISIBLE);
            }
        });
        tvDarjKare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when doubleTapCheck reports it came too soon after
                // mLastLongClick. The timestamp is refreshed only for accepted taps.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseLogEventTrack(FeedbackActivity.this, "App_Click_Event", "FeedBack", "", "Ask Expert");
                Intent mIntent = new Intent(FeedbackActivity.this, PostQuestionActivity.class);
                mIntent.putExtra("keyword_id", "0");
                mIntent.putExtra("type", "1");
                // The result comes back in onActivityResult under POST_QUESTION_CODE.
                startActivityForResult(mIntent, Constants.POST_QUESTION_CODE);
            }
        });
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace counts as empty: "   " trims to "", so only the
                // snackbar is shown and no progress starts.
                if (TextUtils.isEmpty(editTextDescription.getText().toString().trim())) {
                    Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_apni_patikriya_likhe));
                    return;
                }
                // The progress bar is shown before routing. uploadFeedback's callbacks and
                // saveOfflineData hide it.
                Functions.showProgress(FeedbackActivity.this, pb);
                // Routing works like this: connected with a network class other than str_2g sends
                // the feedback to uploadFeedback; connected on str_2g, or not connected at all,
                // sends it to saveOfflineData.
                if (InternetConnection.checkConnection(FeedbackActivity.this)) {
                    if (InternetConnection.getNetworkClass(FeedbackActivity.this).equalsIgnoreCase(getString(R.string.str_2g))) {
                        saveOfflineData();
                    } else {
                        uploadFeedback();
                    }
                } else {
                    saveOfflineData();
                }
            }
        });
        llVoiceRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same recording dialog as the change-audio action, but does not clear
                // filePath; a new recording's broadcast replaces it.
                Dexter.withContext(FeedbackActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    saveVoiceRecordDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
    }

    /**
     * Sends the trimmed text with season, language, app version, device id, stored FCM token and
     * user id as plain call arguments. A reply whose status_code is "0" sets
     * SharedPreference_IsAction to "Y", clears the text and opens the closing sheet. Unlike
     * uploadFeedback, it neither sends audio nor touches the progress bar.
     */
    public void saveFeedback() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().saveFeedback(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this), editTextDescription.getText().toString().trim());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or malformed JSON throws inside this try and is only printed.
                    // Any status_code other than "0" leaves the screen unchanged.
                    String mResult = response.body().string();
                    if (!TextUtils.isEmpty(mResult)) {
                        JSONObject mJsonObject = new JSONObject(mResult);
                        if (mJsonObject.length() > 0) {
                            String status_code = mJsonObject.optString("status_code");
                            if (status_code.equalsIgnoreCase("0")) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                editTextDescription.getText().clear();
                                openDhanyawad();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void redirectToPlayStore() {
        final String appName = getPackageName();
        try {
            // The market scheme opens the store app. When no activity handles it, startActivity
            // throws ActivityNotFoundException and the https store page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        }
    }

    /**
     * Shown after a successful upload, save or saveFeedback reply. The close icon and txtGoBack
     * both dismiss the sheet and finish the activity, so either button ends the screen.
     */
    public void openDhanyawad() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_dhanyawad, null);
        bottomSheetDialog.setContentView(sheetView);
        AppCompatTextView txtDesc = (AppCompatTextView) sheetView.findViewById(R.id.txtDesc);
        txtDesc.setVisibility(View.VISIBLE);
        AppCompatTextView txtGoBack = (AppCompatTextView) sheetView.findViewById(R.id.txtGoBack);
        txtGoBack.setVisibility(View.VISIBLE);
        ImageView imgClose = (ImageView) sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                finish();
            }
        });
        txtGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                finish();
            }
        });
        // The sheet view gets its parent container from setContentView, so this lookup must come
        // after it. Making that container transparent lets the inflated layout's own background
        // show.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Builds the share sheet. mAction "Y" selects the str_thank_you title and any other value
     * selects str_share_with_issues; the reward texts come from the same stored JSON as the
     * success dialog.
     */
    public void openThankYou(String mAction) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_thank_you_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        AppCompatTextView txtOfflineSMS = (AppCompatTextView) sheetView.findViewById(R.id.txtOfflineSMS);
        // txtOfflineSMS is shown only when checkConnectionForFasl reports no connection.
        boolean isconncted = InternetConnection.checkConnectionForFasl(FeedbackActivity.this);
        if (isconncted) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }
        AppCompatTextView tvRewardPoint = (AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(getPostQuestionRewardPoint());
        AppCompatTextView tvRewardNew = (AppCompatTextView) sheetView.findViewById(R.id.tvRewardNew);
        tvRewardNew.setText(getInviteRewardPoint());
        TextView txtTitle = (AppCompatTextView) sheetView.findViewById(R.id.txtTitle);
        if (mAction.equalsIgnoreCase("Y")) {
            txtTitle.setText(getString(R.string.str_thank_you));
        } else {
            txtTitle.setText(getString(R.string.str_share_with_issues));
        }
        ImageView imgClose = (ImageView) sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        AppCompatTextView txtEnter = (AppCompatTextView) sheetView.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the double-tap check, so a tap rejected as too
                // quick still closes it without sharing.
                bottomSheetDialog.dismiss();
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.performShare(FeedbackActivity.this, appDatabase);
                Functions.setFirebaseLogEventTrack(FeedbackActivity.this, "App_Click_Event", "Salah", "", "Share");
            }
        });
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Stores the feedback as one FeedbackData row built from DEFAULT_VALUE, the user id, the
     * trimmed text and filePath. filePath may be null when nothing was recorded, or "" after
     * change audio. If the insert throws, the catch only prints, so the progress bar stays
     * visible, the text stays in place and no sheet opens.
     */
    public void saveOfflineData() {
        try {
            ArrayList<FeedbackData> mList = new ArrayList<FeedbackData>();
            FeedbackData mPostQuestion = new FeedbackData(DEFAULT_VALUE, SharedPreferencesUtils.getUserId(this), editTextDescription.getText().toString().trim(), filePath);
            mList.add(mPostQuestion);
            appDatabase.feedbackDao().insertAll(mList);
            editTextDescription.getText().clear();
            Functions.hideProgress(this, pb);
            openDhanyawad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other DroidSpeech callbacks, this dereferences droidSpeech. The activity becomes
     * the listener only in setDroidSpeech, right after that field is assigned.
     */
    @Override
    public void onDroidSpeechSupportedLanguages(String currentSpeechLanguage, List<String> supportedSpeechLanguages) {
        android.util.Log.i("TAG", "Current speech language = " + currentSpeechLanguage);
        android.util.Log.i("TAG", "Supported speech languages = " + supportedSpeechLanguages.toString());
        if (supportedSpeechLanguages.contains("hi-IN")) {
            // Setting the droidSpeech preferred language as hindi if found
            droidSpeech.setPreferredLanguage("hi-IN");
        }
    }

    @Override
    public void onDroidSpeechRmsChanged(float rmsChangedValue) {

    }

    @Override
    public void onDroidSpeechLiveResult(String liveSpeechResult) {
        android.util.Log.i("TAG", "Live speech result = " + liveSpeechResult);
    }

    @Override
    public void onDroidSpeechFinalResult(String finalSpeechResult) {
        mSpeechText = finalSpeechResult;
        Log.v("Text: ", "" + finalSpeechResult);
        // The colors change only while continuous recognition is on. nextInt(2) returns 0 or 1, so
        // each color set is picked about half the time.
        if (droidSpeech.getContinuousSpeechRecognition()) {
            // As the continuous speech recognition is on. setting the progress view colors dynamically
            Random random = new Random();
            int[] colorSet1 = {Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA};
            int[] colorSet2 = {Color.YELLOW, Color.RED, Color.CYAN, Color.BLUE, Color.GREEN};
            droidSpeech.setRecognitionProgressViewColors(random.nextInt(2) == 0 ? colorSet1 : colorSet2);
        }
    }

    @Override
    public void onDroidSpeechClosedByUser() {

    }

    @Override
    public void onDroidSpeechError(String errorMsg) {
        // Any recognition error is shown to the user as a long toast.
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDroidSpeechAudioPermissionStatus(boolean audioPermissionGiven, String errorMsgIfAny) {
        // Recognition starts only when audio permission was granted. On denial errorMsgIfAny is
        // not shown, and nothing else happens.
        if (audioPermissionGiven)
            droidSpeech.startDroidSpeechRecognition();
    }

    /**
     * Asks the system recognizer for up to five candidates under request code 101, which
     * onActivityResult handles. If no activity can handle the intent, startActivityForResult
     * throws and the catch shows a snackbar.
     */
    public void setSpeechToTextGoogle() {
        try {
            Intent i = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "hi");
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "hi");
            i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            i.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            startActivityForResult(i, 101);
        } catch (Exception e) {
            Functions.showSnackBar(findViewById(android.R.id.content), "Speech not supported");
        }
    }

    /**
     * The same explicit intent is built for start and stop, so stopService targets the service
     * started earlier. Starting makes sure the SoundRecorder folder exists at the external storage
     * root, runs the chronometer from zero and keeps the screen on. Stopping halts the
     * chronometer, resets its base, stops the service and lets the screen sleep again.
     */
    private void onRecord(boolean start, Chronometer chronometer) {
        Intent intent = new Intent(FeedbackActivity.this, RecordingService.class);
        if (start) {
            // start recording
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }

            //start Chronometer
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            // The listener is empty; the chronometer updates its own displayed time without it.
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {

                }
            });
            FeedbackActivity.this.startService(intent);
            //keep screen on while recording
            FeedbackActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            //stop recording
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
            FeedbackActivity.this.stopService(intent);
            //allow the screen to turn off again once recording is finished
            FeedbackActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Reads the mFileName and mFilePath extras, replaces the record button with the player card
     * and prepares a player through onPlayMedia. If mFilePath is missing, filePath becomes null
     * and the setDataSource failure inside onPlayMedia is only printed.
     */
    public BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    fileName = intent.getStringExtra("mFileName");
                    filePath = intent.getStringExtra("mFilePath");
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaplayer_view.setVisibility(View.VISIBLE);
                    onPlayMedia();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Opens a sheet that cannot be cancelled and starts recording shortly after it appears. Stop
     * dismisses the sheet, shows the player card with the play icon and stops the service; the
     * clip's path arrives later through AUDIO_RECORD_RECEIVER. The close icon dismisses the sheet,
     * hides the player card and shows the record button again.
     */
    public void saveVoiceRecordDialog() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            View mView = LayoutInflater.from(this).inflate(R.layout.voice_record_dialog, null);
            mBottomSheetDialog.setContentView(mView);
            TextView txtTitle = (TextView) mView.findViewById(R.id.txtTitle);
            Chronometer mChronometer = (Chronometer) mView.findViewById(R.id.chronometer);

            // The Handler is created on the main thread and posts back to it. onRecord therefore
            // runs 200 ms (DEFAULT_VALUE + 200) later, after show() below has already run in this
            // call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRecord(true, mChronometer);
                }
            }, DEFAULT_VALUE + 200);

            TextView tvStop = (TextView) mView.findViewById(R.id.tvStop);
            tvStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                    mPlayButton.setImageResource(R.drawable.exo_controls_play);
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaplayer_view.setVisibility(View.VISIBLE);
                    onRecord(false, mChronometer);
                }
            });
            ImageView imgClose = (ImageView) mView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                    mediaplayer_view.setVisibility(View.GONE);
                    llVoiceRecordView.setVisibility(View.VISIBLE);
                }
            });
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) ((View) mView.getParent()).getLayoutParams();
            ((View) mView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // Outside touches and the back key are both ignored, so the sheet can only be left
            // through Stop or the close icon.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RequestBody getRequestAudioFile(File imgFile) {
        return RequestBody.create(imgFile, MediaType.Companion.parse("audio/*"));
    }

    /**
     * Builds a multipart request whose text fields are all text/plain. The clip is attached only
     * when filePath is non-empty. The double-tap guard shares mLastLongClick with the other
     * guarded taps.
     */
    public void uploadFeedback() {
        if (Functions.doubleTapCheck(mLastLongClick)) {
            return;
        }
        mLastLongClick = SystemClock.elapsedRealtime();
        final RequestBody user_id = RequestBody.create(SharedPreferencesUtils.getUserId(this).trim(), MediaType.Companion.parse("text/plain"));
        final RequestBody device_id = RequestBody.create(Functions.getDeviceid(this), MediaType.Companion.parse("text/plain"));
        final RequestBody fcm_token = RequestBody.create(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), MediaType.Companion.parse("text/plain"));
        final RequestBody app_version = RequestBody.create(TalriNex.getAppVersion(), MediaType.Companion.parse("text/plain"));
        final RequestBody feedback = RequestBody.create(editTextDescription.getText().toString(), MediaType.Companion.parse("text/plain"));
        final RequestBody mType = RequestBody.create(type, MediaType.Companion.parse("text/plain"));
        final RequestBody mPostID = RequestBody.create(post_id, MediaType.Companion.parse("text/plain"));

        // Each map key becomes the form-data name of its part in Retrofit's part map.
        final HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("feedback", feedback);
        map.put("device_id", device_id);
        map.put("fcm_token", fcm_token);
        map.put("app_version", app_version);
        map.put("type", mType);
        map.put("post_id", mPostID);

        final RequestBody app_language = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.Companion.parse("text/plain"));
        map.put("app_language", app_language);
        // An empty path means the recorded audio was discarded
        if (!TextUtils.isEmpty(filePath)) {
            final RequestBody audio_path = RequestBody.create(filePath, MediaType.Companion.parse("text/plain"));
            map.put("audio_path[]", audio_path);
            File imgFileOrigin = new File(filePath);
            // The exists() check only gates the log line; the file part is added whether or not
            // the file exists.
            if (imgFileOrigin.exists()) {
                Log.v("filePath: ", filePath + "");
            }
            // Retrofit writes a part-map key inside name="..." in the Content-Disposition header,
            // so the embedded quotes close the name and add a filename. For a clip named rec1.mp3
            // the header reads name="audio[]"; filename="rec1.mp3".
            map.put("audio[]\"; filename=\"" + imgFileOrigin.getName(), getRequestAudioFile(imgFileOrigin));
        }
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().uploadFeedBack(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress bar is hidden for every response before its content is checked. A
                // non-2xx reply or a status_code other than "0" just ends the spinner and keeps
                // the text.
                Functions.hideProgress(FeedbackActivity.this, pb);
                if (response != null && response.isSuccessful()) {
                    try {
                        String mResult = response.body().string();
                        if (!TextUtils.isEmpty(mResult)) {
                            JSONObject mJsonObject = new JSONObject(mResult);
                            if (mJsonObject.length() > 0) {
                                String status_code = mJsonObject.optString("status_code");
                                // Same success handling as saveFeedback: set
                                // SharedPreference_IsAction to "Y", clear the text, then open the
                                // closing sheet.
                                if (status_code.equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                    editTextDescription.getText().clear();
                                    Functions.hideProgress(FeedbackActivity.this, pb);
                                    openDhanyawad();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Functions.hideProgress(FeedbackActivity.this, pb);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the message is logged and the progress bar hidden. The text
                // stays, so the user can submit again.
                Log.v("AAAADADAD", String.valueOf(t.getMessage()));
                Functions.hideProgress(FeedbackActivity.this, pb);


            }
        });
    }

    /**
     * Reads the post_question value from the reward JSON in preferences. An empty store, a missing
     * key or a parse error all return "0". For example, {"post_question":10,"people_invite":5}
     * gives "10", because getString turns the number into a string.
     */
    public String getPostQuestionRewardPoint() {
        String mPostQuestionRewards = "0";
        try {
            String mRewardHistory = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(mRewardHistory)) {
                JSONObject mJsonObject = new JSONObject(mRewardHistory);
                if (mJsonObject.length() > 0) {
                    mPostQuestionRewards = mJsonObject.getString("post_question");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPostQuestionRewards;
    }

    /**
     * Works the same way for people_invite; with the example JSON above it returns "5", and it
     * falls back to "0" on the same cases.
     */
    public String getInviteRewardPoint() {
        String mPeopleInviteRewards = "0";
        try {
            String mRewardHistory = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(mRewardHistory)) {
                JSONObject mJsonObject = new JSONObject(mRewardHistory);
                if (mJsonObject.length() > 0) {
                    mPeopleInviteRewards = mJsonObject.getString("people_invite");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPeopleInviteRewards;
    }

    /**
     * Each call builds a new player, prepares it synchronously from filePath and keeps it in
     * mMediaPlayer without starting it. It then binds the play button to the toggle. When filePath
     * is null or unreadable, the exception comes before the rebinding, so the button keeps its
     * earlier listener.
     */
    private void onPlayMedia() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlaying();
                }
            });
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace from a freshly prepared player: isPlaying is false, so onPlay(false)
                    // finds a non-null player, shows the pause icon and starts it, and isPlaying
                    // becomes true. The next tap calls onPlay(true) and pauses.
                    onPlay(isPlaying);
                    isPlaying = !isPlaying;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlay(boolean isPlaying) {
        // The null branch is reached only after stopPlaying has released the player.
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(); //start from beginning
            } else {
                mPlayButton.setImageResource(R.drawable.exo_controls_pause);
                mMediaPlayer.start(); //resume the current file
            }
        } else {
            //pause the MediaPlayer
            mPlayButton.setImageResource(R.drawable.exo_controls_play);
            mMediaPlayer.pause();
        }
    }

    /**
     * Builds a player and registers start() in the prepared listener before calling prepare(). The
     * completion listener hands back to stopPlaying, and the keep-screen-on flag added here is
     * cleared there.
     */
    private void startPlaying() {
        mPlayButton.setImageResource(R.drawable.exo_controls_pause);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlaying();
                }
            });
            FeedbackActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Releasing the player on pause stops the audio while the screen is hidden. Because
        // isPlaying is reset as well, the next tap begins again through startPlaying.
        super.onPause();
        try {
            if (mMediaPlayer != null) {
                stopPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases any player and unregisters the receiver registered in onCreate. If
        // unregistering throws, for example because the receiver is already gone, the catch only
        // prints.
        super.onDestroy();
        try {
            if (mMediaPlayer != null) {
                stopPlaying();
            }
            unregisterReceiver(AUDIO_RECORD_RECEIVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing and nulling the player is what sends onPlay into its null branch, which builds a
     * fresh player on the next tap. isPlaying is reset to false, so after playback completes or
     * the screen pauses the next tap starts again from the beginning.
     */
    private void stopPlaying() {
        try {
            mPlayButton.setImageResource(R.drawable.exo_controls_play);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = false;
            FeedbackActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the speech engine with the framework fragment manager and makes this activity its
     * listener. It turns on the progress view and one-step result verification, turns off offline
     * recognition and sets white text colors. It must run before anything starts recognition,
     * because the callbacks use droidSpeech.
     */
    public void setDroidSpeech() {
        // Initializing the droid speech engine
        try {
            droidSpeech = new DroidSpeech(this, getFragmentManager());
            droidSpeech.setOnDroidSpeechListener(this);
            // Show the speech recognition results in a fragment dialog
            droidSpeech.setShowRecognitionProgressView(true);
            // Set the one step result verify preference
            droidSpeech.setOneStepResultVerify(true);
            // Turning the offline speech recognition off
            droidSpeech.setOfflineSpeechRecognition(false);

            // Setting the text color of the speech progress message
            droidSpeech.setRecognitionProgressMsgColor(Color.WHITE);
            // Setting the text color of the confirm button
            droidSpeech.setOneStepVerifyConfirmTextColor(Color.WHITE);
            // Setting the text color of the retry button
            droidSpeech.setOneStepVerifyRetryTextColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info, registers onReviewInfoComplete for the result and then finishes the
     * screen straight away.
     */
    public void showRateApp() {
        Log.v("App Rate", "Enter the App Review & Rating");
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(this::onReviewInfoComplete);
        finish();
    }

    /**
     * On success the review flow is launched, and its completion is ignored. On failure the
     * fallback dialog is shown instead.
     */
    public void onReviewInfoComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(flowTask -> {
            });
        } else {
            // There was some problem, fall back to the rating dialog
            showRateAppFallbackDialog();
        }
    }

    /**
     * The positive button goes to redirectToPlayStore; the negative and neutral buttons only
     * dismiss the dialog.
     */
    private void showRateAppFallbackDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> redirectToPlayStore())
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                })
                .show();
    }
}
